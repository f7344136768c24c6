/*
 * Volley string request for the offer screen whose form body carries the signed-in user's stored
 * identity from LoginPrefs plus the token and list id given at construction.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.OfferListView;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.network.LoginPrefs;

public class OfferRequest extends StringRequest {

    public final OfferListView offerListView;

    public final String token;
    public final int listId;

    public OfferRequest(OfferListView offerListView, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String token, int listId) {
        super(method, url, listener, errorListener);
        this.offerListView = offerListView;
        this.token = token;
        this.listId = listId;
    }
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The "email" key is filled from getMobile(), so the server receives the stored mobile
        // value under that name.
        params.put("email", LoginPrefs.getInstance(offerListView).getMobile());
        params.put("hash", LoginPrefs.getInstance(offerListView).getUserHash());
        params.put("tkn", this.token);
        // The list id is sent as a decimal string, for example 7 becomes "7".
        params.put("lid", String.valueOf(this.listId));
        return params;
    }
}
