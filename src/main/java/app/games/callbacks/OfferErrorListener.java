/*
 * Volley error callback for offer requests: any network or server failure opens an ErrorDialog on
 * the OfferListView whose message is a fixed prefix followed by the error's string form.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.OfferListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.dialog.ErrorDialog;

public final class OfferErrorListener implements Response.ErrorListener{

    public final OfferListView offerListView;

    public OfferErrorListener(OfferListView offerListView) {
        this.offerListView = offerListView;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new ErrorDialog(this.offerListView, true, false, "Something Went Wrong!" + error);
    }
}
