/*
 * Reads the video token reply: with "error" false it stores the integer "token" in requestToken;
 * otherwise it shows the server "message" through App.showError. Replies that cannot be parsed are
 * only logged.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.WatchVideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.App;

public class WatchVideoTokenListener implements Response.Listener{
    public final WatchVideoActivity watchVideoActivity;

    public WatchVideoTokenListener(WatchVideoActivity watchVideoActivity) {
        this.watchVideoActivity = watchVideoActivity;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getBoolean("error")) {
                App.showError(watchVideoActivity, obj.getString("message"), false, true);
            } else {
                // requestToken is also overwritten by the "ss" value of a successful claim reply.
                watchVideoActivity.requestToken = obj.getInt("token");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
