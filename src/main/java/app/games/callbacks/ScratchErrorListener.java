/*
 * Volley error callback for the scratch screen that opens an ErrorDialog on the ScratchActivity,
 * showing a fixed prefix followed by the error's string form.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.ScratchActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.dialog.ErrorDialog;

public final class ScratchErrorListener implements Response.ErrorListener{
    public final ScratchActivity scratchActivity;

    public ScratchErrorListener(ScratchActivity scratchActivity) {
        this.scratchActivity = scratchActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new ErrorDialog(this.scratchActivity, true, false, "Something Went Wrong!" + error);
    }
}
