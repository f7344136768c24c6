/*
 * Handles a failed spin start request. It closes the home activity's progress dialog, which
 * SpinStartClickListener opened, and shows an ErrorDialog reading "Error-" followed by the
 * VolleyError's string form.
 */
package app.home;

import android.annotation.SuppressLint;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.beldaren.devdoubdx.activity.HomeActivity;

import app.dialog.ErrorDialog;

public class SpinErrorListener implements Response.ErrorListener{
    public final HomeActivity activity;

    public SpinErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dialog.dismiss();
        new ErrorDialog(
                activity,
                true,
                false,
                "Error-" + error
        );
    }
}
