/*
 * Handles the daily checkup reply by parsing the body as JSON and reading its boolean "error"
 * flag. On success it reloads the user's data on the home activity and shows the reward dialog
 * passed in by DailyCheckupClickListener. Otherwise it shows the server's "message" through
 * App.showError.
 */
package app.home;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.beldaren.devdoubdx.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.App;

public class DailyCheckupResponseListener implements Response.Listener{
    public final HomeActivity activity;
    public final Dialog dialog;

    public DailyCheckupResponseListener(HomeActivity activity,Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        String stringResponse = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(stringResponse);
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                activity.loadUserData();
                dialog.show();
            } else {
                App.showError(activity, jsonObject.getString("message"), true,false);
            }
        } catch (JSONException exception) {
            // A body that isn't JSON, or one missing "error" or "message", lands here and produces
            // a toast with the parse message.
            exception.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Exception"+exception.getMessage(), Toast.LENGTH_LONG).show();
            Log.d("VollyError", exception.getMessage());
        }
        // This runs after both branches and the catch, so the progress dialog opened by the click
        // closes once any reply arrives.
        activity.progressDialog.dialog.dismiss();
    }
}
