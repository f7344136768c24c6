/*
 * Reads the token reply for the scratch game. It stores the integer "token" in
 * ScratchActivity.token, or shows the server "message" through App.showError when "error" is true.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.ScratchActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.App;

public final class ScratchTokenListener implements Response.Listener{
    public final ScratchActivity scratchActivity;

    public ScratchTokenListener(ScratchActivity scratchActivity) {
        this.scratchActivity = scratchActivity;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getBoolean("error")) {
                App.showError(this.scratchActivity, obj.getString("message"), false, true);
            } else {
                // getInt also accepts a numeric string; any other value throws, and the previous
                // token stays in place.
                this.scratchActivity.token = obj.getInt("token");
            }
            // instantClaimPending is cleared on both the error and success paths. It stays set if the reply
            // cannot be parsed.
            this.scratchActivity.instantClaimPending = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
