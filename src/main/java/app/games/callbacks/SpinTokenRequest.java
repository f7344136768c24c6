/*
 * Volley string request for a spin token whose form body sends the stored user identity from
 * LoginPrefs and the hash count set at construction, but no padding.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.SpinActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.network.LoginPrefs;

public class SpinTokenRequest extends StringRequest {
    public final int hashCount;
    public final SpinActivity spinActivity;

    public SpinTokenRequest(SpinActivity spinActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int hashCount) {
        super(method, url, listener, errorListener);
        this.spinActivity = spinActivity;
        this.hashCount = hashCount;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The "email" entry takes getMobile(), and Volley uses this map only for methods that send
        // a body.
        params.put("email",LoginPrefs.getInstance(spinActivity).getMobile());
        params.put("hash",LoginPrefs.getInstance(spinActivity).getUserHash());
        params.put("hashs",String.valueOf(hashCount));
        return params;
    }
}
