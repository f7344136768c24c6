/*
 * Opens the refer screen on click and passes the home activity's refer code and join bonus as the
 * "REFER" and "JOIN_BONUS" int extras, read at click time. NavigationItemListener's refer entry
 * sends the same two extras.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.ReferActivity;

public final class ReferClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ReferClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        activity.startActivity(new Intent(activity, ReferActivity.class)
                .putExtra("REFER", activity.referCode)
                .putExtra("JOIN_BONUS", activity.joinBonus));
    }
}
