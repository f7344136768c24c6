/*
 * Parses a string reply from an offer call and reports it to the user through the OfferListView
 * context. The reply must hold a boolean "error" and a string "message", and on success also a
 * string "found".
 */
package app.games.callbacks;

import android.widget.Toast;

import com.beldaren.devdoubdx.activity.games.OfferListView;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Handles an offer reply. Both branches toast the server "message"; only a successful reply
 * updates token.
 */
public final class OfferResponseListener implements Response.Listener{
    public final OfferListView offerListView;

    public OfferResponseListener(OfferListView offerListView) {
        this.offerListView = offerListView;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        try {
            // A reply that is not JSON, or lacks a key its branch reads, is only logged, and no
            // toast appears.
            JSONObject obj = new JSONObject(response);
            if (!obj.getBoolean("error")) {
                // The token is set before the toast, so it changes even if reading "message" then
                // fails.
                this.offerListView.token = obj.getString("found");
                Toast.makeText(this.offerListView, obj.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.offerListView, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
