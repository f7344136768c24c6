/*
 * Handles picks in the home navigation drawer. It closes the drawer and, depending on the menu
 * item id, opens an in-app screen, an external web page through an ACTION_VIEW intent, or the
 * app's rating flow. The refer entry passes the home activity's refer code and join bonus, which
 * HomeDataResponseListener fills, using the same extras ReferClickListener sends. An id not listed
 * in the switch matches no case, so the pick only closes the drawer.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.beldaren.devdoubdx.R;
import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.PaymentHistory;
import com.beldaren.devdoubdx.activity.RedeemReward;
import com.beldaren.devdoubdx.activity.ReferActivity;
import com.beldaren.devdoubdx.activity.games.OfferListView;
import com.google.android.material.navigation.NavigationView;

import app.App;

public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;
    public final DrawerLayout drawerLayout;

    public NavigationItemListener(HomeActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        drawerLayout.closeDrawers();
        // Each case ends in break, so one pick opens at most one target.
        switch (id) {
            case R.id.nav_redeem:
                activity.startActivity(new Intent(activity, RedeemReward.class));
                break;
            case R.id.nav_task:
                activity.startActivity(new Intent(activity, OfferListView.class));
                break;
            case R.id.nav_refer:
                activity.startActivity(new Intent(activity, ReferActivity.class)
                        .putExtra("REFER", activity.referCode)
                        .putExtra("JOIN_BONUS", activity.joinBonus));
                break;
            case R.id.nav_privacy:
                // An implicit ACTION_VIEW intent lets the system choose the app. If no installed
                // app can handle the URI, startActivity throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html")));
                break;
            case R.id.nav_rate:
                // Rating goes through the App singleton rather than through an intent built here.
                App.getInstance(activity).rateApp();
                break;
            case R.id.nav_telegram:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel")));
                break;
            case R.id.nav_privacy2:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html")));
                break;
            case R.id.nav_cash_history:
                activity.startActivity(new Intent(activity,PaymentHistory.class));
                break;
        }
        drawerLayout.closeDrawers();
        // Returning true marks the pick as handled, so the navigation view shows the item as
        // selected.
        return true;
    }
}
