/*
 * Volley error callback that ends an offer load: it logs the stack trace, closes the loading
 * dialog, then shows the error's message as a short toast on the OfferListView.
 */
package app.games.callbacks;

import android.widget.Toast;

import com.beldaren.devdoubdx.activity.games.OfferListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class OfferFailureListener implements Response.ErrorListener{
    public final OfferListView offerListView;

    public OfferFailureListener(OfferListView offerListView) {
        this.offerListView = offerListView;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // The dialog is dismissed before the toast so the loading indicator does not stay open
        // after the failure.
        this.offerListView.loadingDialog.dialog.dismiss();
        Toast.makeText(this.offerListView, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
