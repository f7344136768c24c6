/*
 * Handles the spin start reply to SpinStartClickListener's request. If the JSON "error" flag is
 * false, it opens the spin game screen with the reply's "bonus_cpc", "target" and "token" values
 * as int extras, the same keys the scratch flow uses. Otherwise it shows a cancelable warning
 * alert with the server's message. The progress dialog is closed at the end, whichever branch ran.
 */
package app.home;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.games.SpinActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SpinResponseListener implements Response.Listener
{

    public final HomeActivity activity;

    public SpinResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String stringResponse = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(stringResponse);
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                Intent intent = new Intent(activity, SpinActivity.class);
                // Each getInt runs before startActivity. A missing or non-integer field jumps to
                // the catch, and the spin screen is not opened.
                intent.putExtra("BONUS_CPC", jsonObject.getInt("bonus_cpc"));
                intent.putExtra("TARGET", jsonObject.getInt("target"));
                intent.putExtra("TOKEN", jsonObject.getInt("token"));
                activity.startActivity(intent);

            } else {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                sweetAlertDialog.setTitleText(" ");
                sweetAlertDialog.setContentText(jsonObject.getString("message"));
                sweetAlertDialog.setCancelable(true);
                // The confirm handler is built from this response listener and only closes the
                // alert.
                sweetAlertDialog.setConfirmClickListener(new SpinStartDismissSweetListener(this));
                sweetAlertDialog.show();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            // A reply that isn't valid JSON produces a toast with the parse message.
            Toast.makeText(activity, "Exception" + exception.getMessage(), Toast.LENGTH_LONG).show();
        }
        activity.progressDialog.dialog.dismiss();
    }
}
