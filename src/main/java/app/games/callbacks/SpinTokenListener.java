/*
 * Reads the spin token reply: when "error" is false it stores the integer "token" in
 * SpinActivity.token; otherwise it shows the server "message" through App.showError.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.SpinActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.App;

public final class SpinTokenListener implements Response.Listener{
    public final SpinActivity spinActivity;


    public SpinTokenListener(SpinActivity spinActivity) {
        this.spinActivity = spinActivity;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getBoolean("error")) {
                App.showError(this.spinActivity, obj.getString("message"), false, true);
            } else {
                // getInt also accepts a numeric string; any other value throws, and the earlier
                // token is kept.
                this.spinActivity.token = obj.getInt("token");
            }
            // instantClaimPending is cleared on both the error and success paths. It stays set if the reply
            // cannot be parsed.
            this.spinActivity.instantClaimPending = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
