/*
 * Opens the offer list screen from the home activity on click, using an explicit intent that
 * carries no extras.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.games.OfferListView;

public final class OfferListClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OfferListClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only Activity methods are needed, so the field is used through its base type.
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, OfferListView.class));
    }
}
