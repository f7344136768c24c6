/*
 * Handles the scratch claim reply, a JSON string with a boolean "error" and a "message". On error
 * it shows the message through App.showError. On success it resets the stored scratch count to
 * zero and shows the message using the activity's resultAd and resultMode.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.ScratchActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.App;
import app.network.LoginPrefs;

public final class ScratchResponseListener implements Response.Listener{

    public final ScratchActivity scratchActivity;

    public ScratchResponseListener(ScratchActivity scratchActivity) {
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
                // The count is reset before "message" is read, so a success reply that lacks it
                // still clears the count.
                LoginPrefs.getInstance(this.scratchActivity).setScratchCount(0);
                App.showResult(this.scratchActivity, obj.getString("message"), this.scratchActivity.resultAd, this.scratchActivity.resultMode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
