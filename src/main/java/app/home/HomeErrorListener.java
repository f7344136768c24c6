package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.beldaren.devdoubdx.activity.HomeActivity;

import app.dialog.ErrorDialog;

public final class HomeErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public HomeErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        HomeActivity activity = this.activity;
        // The message is "Error-" followed by the VolleyError's string form.
        // ScratchStartClickListener uses this listener, so it also closes its progress dialog.
        activity.progressDialog.dialog.dismiss();
        new ErrorDialog(
                activity,
                true,
                false,
                "Error-" + error
        );
    }
}
