/*
 * Handles the spin claim reply, a JSON string with a boolean "error" and a "message". An error
 * shows the message through App.showError, while success saves a spin count of zero and shows the
 * message with the activity's resultAd and resultMode.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.SpinActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.App;

public final class SpinResponseListener implements Response.Listener{
    public final SpinActivity spinActivity;

    public SpinResponseListener(SpinActivity spinActivity) {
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
                // Zero is saved before "message" is read, so a success reply missing it still
                // resets the count.
                this.spinActivity.saveSpinCount(0);
                App.showResult(this.spinActivity, obj.getString("message"), this.spinActivity.resultAd, this.spinActivity.resultMode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
