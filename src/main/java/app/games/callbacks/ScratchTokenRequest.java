/*
 * Volley string request that asks for a scratch token; its form body holds the stored user
 * identity from LoginPrefs and the hash count given at construction, without the padding that
 * ScratchRequest adds.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.ScratchActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.network.LoginPrefs;

public class ScratchTokenRequest extends StringRequest {
    public final int hashCount;
    public final ScratchActivity scratchActivity;

    public ScratchTokenRequest(ScratchActivity scratchActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int hashCount) {
        super(method, url, listener, errorListener);
        this.scratchActivity = scratchActivity;
        this.hashCount = hashCount;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // getMobile() fills the "email" key, and Volley reads this map only for methods that carry
        // a body.
        params.put("email",LoginPrefs.getInstance(scratchActivity).getMobile());
        params.put("hash",LoginPrefs.getInstance(scratchActivity).getUserHash());
        params.put("hashs",String.valueOf(hashCount));
        return params;
    }
}
