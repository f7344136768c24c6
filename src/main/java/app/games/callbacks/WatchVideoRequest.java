/*
 * Volley string request for the video reward claim. Its form body carries the stored user identity
 * from LoginPrefs, the hash count and cl_type given at construction, and the activity's vType.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.WatchVideoActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.network.LoginPrefs;

public class WatchVideoRequest extends StringRequest{
    public final int hashCount;
    public final WatchVideoActivity watchVideoActivity;
    public final String clType;

    public WatchVideoRequest(WatchVideoActivity watchVideoActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int hashCount, String clType) {
        super(method, url, listener, errorListener);
        this.watchVideoActivity = watchVideoActivity;
        this.hashCount = hashCount;
        this.clType = clType;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", LoginPrefs.getInstance(watchVideoActivity).getMobile());
        // getMobile() supplies the "email" value, so the stored mobile number is sent under that
        // key.
        params.put("hash", LoginPrefs.getInstance(watchVideoActivity).getUserHash());
        params.put("hashs",String.valueOf(hashCount));
        // vType is read from the activity when Volley builds the body, not at construction, so
        // whatever value it holds at send time is what goes out.
        params.put("type", watchVideoActivity.vType);
        params.put("cl_type", clType);
        return params;

    }
}
