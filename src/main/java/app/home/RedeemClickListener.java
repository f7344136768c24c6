/*
 * Opens the reward redemption screen from the home activity on click, using an explicit intent
 * that carries no extras.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.RedeemReward;

public final class RedeemClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public RedeemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only startActivity is needed, so the home activity is handled through the Activity base
        // type.
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, RedeemReward.class));
    }
}
