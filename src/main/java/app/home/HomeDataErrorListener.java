/*
 * Handles a failed home data request. It closes the home activity's progress dialog and opens an
 * ErrorDialog whose text is "Something Went Wrong!" followed by the VolleyError's string form.
 * ErrorDialog's two flags get true and false, the same values the other error listeners here pass.
 */
package app.home;

import android.annotation.SuppressLint;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.beldaren.devdoubdx.activity.HomeActivity;

import app.dialog.ErrorDialog;

public class HomeDataErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public HomeDataErrorListener(HomeActivity activity) {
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
                "Something Went Wrong!" + error
        );
    }
}
