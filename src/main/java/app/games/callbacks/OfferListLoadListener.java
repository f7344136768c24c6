/*
 * Fills the OfferListView from a JSON reply: it stores the "found" value in the view's token,
 * appends one Detail per entry of "items", hands the details list to the shared adapter and
 * re-attaches that adapter to the recycler view. Afterwards it shows the empty-state text only
 * when no details exist, then closes the loading dialog.
 */
package app.games.callbacks;

import android.view.View;

import com.beldaren.devdoubdx.activity.games.OfferListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.model.Detail;
import app.offer.adapter.OfferAdapter;

public final class OfferListLoadListener implements Response.Listener{
    public final OfferListView offerListView;

    public OfferListLoadListener(OfferListView offerListView) {
        this.offerListView = offerListView;
    }

    @Override
    public final void onResponse(Object o) {
        // The cast assumes the request delivers a parsed JSONObject, not a raw string.
        JSONObject obj = (JSONObject) o;
        try {
            // Items are appended to details, so a repeated load keeps the earlier entries.
            this.offerListView.token = obj.getString("found");
            JSONArray items = obj.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                int id = item.getInt("id");
                String title = item.getString("title");
                String details = item.getString("details");
                String imageLink = item.getString("image_link");
                String targetLink = item.getString("target_link");
                this.offerListView.details.add(new Detail(id, title, details, imageLink, targetLink));
            }
            OfferAdapter adapter = this.offerListView.adapter;
            adapter.offers = this.offerListView.details;
            this.offerListView.recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This check and the dismiss below also run after a JSON parse failure, so the dialog
        // closes in that case too.
        if (this.offerListView.details.size() > 0) {
            this.offerListView.countText.setVisibility(View.GONE);
        } else {
            this.offerListView.countText.setVisibility(View.VISIBLE);
        }
        this.offerListView.loadingDialog.dialog.dismiss();
    }
}
