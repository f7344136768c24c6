/*
 * Handles a failed refer code submission. It closes the submit screen's progress dialog and opens
 * an ErrorDialog reading "Something Went Wrong!" followed by the VolleyError's string form, with
 * the flags set to true and false.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.beldaren.devdoubdx.activity.ReferSubmitActivity;

import app.dialog.ErrorDialog;

public class ReferSubmitErrorListener implements Response.ErrorListener {
    public final ReferSubmitActivity referSubmitActivity;

    public ReferSubmitErrorListener(ReferSubmitActivity referSubmitActivity) {
        this.referSubmitActivity = referSubmitActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        referSubmitActivity.progressDialog.dismiss();
        new ErrorDialog(
                referSubmitActivity,
                true,
                false,
                "Something Went Wrong!" + error
        );
    }
}
