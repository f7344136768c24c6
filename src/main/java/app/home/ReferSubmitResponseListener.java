/*
 * Handles the refer submission reply. It closes the progress dialog, parses the JSON and checks
 * the "error" flag. On success it opens the home screen and calls finishAffinity, which finishes
 * this screen and the activities below it in the task with the same affinity, so pressing back
 * does not return to them. When the error flag is set, an error alert shows the server's message.
 */
package app.home;

import android.content.Intent;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.ReferSubmitActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferSubmitResponseListener implements Response.Listener {
    public final ReferSubmitActivity referSubmitActivity;


    public ReferSubmitResponseListener(ReferSubmitActivity referSubmitActivity) {
        this.referSubmitActivity = referSubmitActivity;

    }

    @Override
    public void onResponse(Object response) {
        String stringResponse = (String) response;
        referSubmitActivity.progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(stringResponse);
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                // The intent is built from the application context, not from the submit screen
                // itself.
                referSubmitActivity.startActivity(new Intent(referSubmitActivity.getApplicationContext(), HomeActivity.class));
                referSubmitActivity.finishAffinity();
            } else {
                // On error the server's "message" is shown. A JSON failure shows a toast.
                new SweetAlertDialog(referSubmitActivity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(" ")
                        .setContentText(jsonObject.getString("message"))
                        .show();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            Toast.makeText(referSubmitActivity, "Exception" + exception.getMessage(), Toast.LENGTH_LONG).show();
        }
        // This runs after both branches and the catch, so the dialog is closed even when parsing
        // fails.
        referSubmitActivity.progressDialog.dismiss();
    }
}
