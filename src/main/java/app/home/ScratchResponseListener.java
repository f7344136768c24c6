/*
 * Handles the scratch start reply to ScratchStartClickListener's request. If the JSON "error" flag
 * is false, it opens the scratch game screen with the reply's "bonus_cpc", "target" and "token"
 * values as int extras. Otherwise it shows a cancelable warning alert with the server's message.
 * At the end it closes the progress dialog that the click showed, whichever branch ran.
 */
package app.home;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.games.ScratchActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScratchResponseListener implements Response.Listener {
    public final HomeActivity activity;

    public ScratchResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        HomeActivity activity = this.activity;
        String stringResponse = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(stringResponse);
            if (!jsonObject.getBoolean("error")) {
                // The three getInt calls run while the intent is built, before startActivity. A
                // missing or non-integer field jumps to the catch, and no screen opens.
                activity.startActivity(new Intent(activity, ScratchActivity.class)
                        .putExtra("BONUS_CPC", jsonObject.getInt("bonus_cpc"))
                        .putExtra("TARGET", jsonObject.getInt("target"))
                        .putExtra("TOKEN", jsonObject.getInt("token")));
            } else {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                sweetAlertDialog.setTitleText(" ");
                sweetAlertDialog.setContentText(jsonObject.getString("message"));
                sweetAlertDialog.setCancelable(true);
                // Confirm only closes the alert; no retry request is made.
                sweetAlertDialog.setConfirmClickListener(new ScratchDismissSweetListener(activity));
                sweetAlertDialog.show();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            // Parse failures produce a toast with the exception message instead of the alert.
            Toast.makeText(activity, "Exception"+exception.getMessage(), Toast.LENGTH_LONG).show();
        }
        activity.progressDialog.dialog.dismiss();
    }
}
