/*
 * Error callback for spin requests: any Volley failure opens an ErrorDialog on the SpinActivity
 * whose text joins a fixed prefix and the error's string form.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.SpinActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.dialog.ErrorDialog;

public final class SpinRequestErrorListener implements Response.ErrorListener{
    public final SpinActivity spinActivity;

    public SpinRequestErrorListener(SpinActivity spinActivity) {
        this.spinActivity = spinActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new ErrorDialog(spinActivity, true, false, "Something Went Wrong!" + error);

    }
}
