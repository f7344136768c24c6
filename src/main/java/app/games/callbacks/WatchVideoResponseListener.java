package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.WatchVideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.App;

/**
 * Handles the reply to a video reward claim. The reply body must be a JSON string; a missing key
 * throws JSONException, which skips every later step.
 */
public class WatchVideoResponseListener implements Response.Listener{
    public final WatchVideoActivity watchVideoActivity;

    public WatchVideoResponseListener(WatchVideoActivity watchVideoActivity) {
        this.watchVideoActivity = watchVideoActivity;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        try {
            JSONObject obj = new JSONObject(response);
            // When the "error" flag is true, the server message is shown and neither requestToken nor
            // isBonusCollected changes.
            if (obj.getBoolean("error")) {
                App.showError(watchVideoActivity, obj.getString("message"), false, true);
            } else {
                // The requestToken is taken from "ss" on every successful reply, whatever "cl_type"
                // holds.
                watchVideoActivity.requestToken = obj.getInt("ss");
                // Only "not_delay" records a watch and shows the success dialog. Other types still
                // clear isBonusCollected below.
                if (obj.getString("cl_type").equals("not_delay")) {
                    WatchVideoActivity.saveWatchCount(watchVideoActivity, 1);
                    String msg = obj.getString("message");
                    App.showResult(watchVideoActivity, msg, false, true);
                }
                watchVideoActivity.isBonusCollected = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
