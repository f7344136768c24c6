/*
 * Volley string request for the scratch game whose form body sends the stored user identity from
 * LoginPrefs, along with the hash count and padding fixed at construction.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.ScratchActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.network.LoginPrefs;

public class ScratchRequest extends StringRequest{
    public final int hashCount;
    public final int padding;
    public final ScratchActivity scratchActivity;

    public ScratchRequest(ScratchActivity scratchActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int hashCount, int padding) {
        super(method, url, listener, errorListener);
        this.scratchActivity = scratchActivity;
        this.hashCount = hashCount;
        this.padding = padding;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The "email" entry takes getMobile(), so the stored mobile value travels under that key.
        params.put("email",LoginPrefs.getInstance(scratchActivity).getMobile());
        params.put("hash",LoginPrefs.getInstance(scratchActivity).getUserHash());
        params.put("hashs",String.valueOf(hashCount));
        params.put("pad",String.valueOf(padding));
        return params;

    }
}
