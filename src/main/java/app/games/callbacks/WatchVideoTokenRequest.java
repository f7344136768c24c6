/*
 * Volley string request for a video token whose form body holds the stored user identity from
 * LoginPrefs and the hash count set at construction, without the type fields that
 * WatchVideoRequest adds.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.WatchVideoActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.network.LoginPrefs;

public class WatchVideoTokenRequest extends StringRequest{
    public final int hashCount;
    public final WatchVideoActivity watchVideoActivity;

    public WatchVideoTokenRequest(WatchVideoActivity watchVideoActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int hashCount) {
        super(method, url, listener, errorListener);
        this.watchVideoActivity = watchVideoActivity;
        this.hashCount = hashCount;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // getMobile() supplies the "email" value, and Volley reads this map only for methods that
        // carry a body, such as POST.
        params.put("email", LoginPrefs.getInstance(watchVideoActivity).getMobile());
        params.put("hash", LoginPrefs.getInstance(watchVideoActivity).getUserHash());
        params.put("hashs",String.valueOf(hashCount));
        return params;
    }
}
