/*
 * Covers the offer list screen. It is reached from Home's button and from its drawer item, a
 * tapped offer opens its link, and the claim follows after a minute. The empty-list and
 * already-claimed cases are also checked. open waits for the loading dialog to close so the list
 * is filled, and row forces a layout so a row's view exists to click. Each test signs in first and
 * may edit server.offers before the screen loads.
 */
package com.beldaren.devdoubdx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.games.OfferListView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import rewards.server.RewardsServer;

public class OfferListViewTest extends AppTestBase {

    private OfferListView open(Intent intent) {
        OfferListView activity = Robolectric.buildActivity(OfferListView.class, intent).setup().get();
        // The test treats a hidden loading dialog as the sign that the offers reply has been bound
        // to the list.
        waitFor(() -> !activity.loadingDialog.dialog.isShowing());
        return activity;
    }

    /** Lays the list out (Robolectric draws no frames) and returns the row's view. */
    private static View row(OfferListView activity, int position) {
        // Fixed 480 by 800 bounds give the RecyclerView room to bind its first rows.
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, so
        // asking for a row far down would fail on itemView.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 800);
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeOpensTheOffersAndATappedOfferIsClaimedAfterItsMinute() {
        signIn("ann@mail.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_offers).performClick();
        assertEquals(OfferListView.class.getName(), nextStarted(home).getComponent().getClassName());
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_task, 0);
        Intent fromDrawer = nextStarted(home);
        assertEquals(OfferListView.class.getName(), fromDrawer.getComponent().getClassName());
        OfferListView activity = open(fromDrawer);
        // countText acts as the empty view: it is gone while offers exist and visible when the
        // list is empty, as noOffersShowTheEmptyView checks.
        assertEquals(View.GONE, activity.countText.getVisibility());
        View row = row(activity, 1);
        assertEquals("Try App", ((TextView) row.findViewById(R.id.title_txt)).getText().toString());
        row.performClick();
        // The second tap lands while the first offer is still running, so it only brings up the
        // toast below and starts nothing else.
        row.performClick();
        assertEquals("Please complete running task", ShadowToast.getTextOfLatestToast());
        // advance(1) lets the delayed launch happen. The link opened belongs to the offer in row
        // 1, the one titled Try App.
        advance(1);
        assertEquals("https://offers.example/2", nextStarted(activity).getDataString());
        // Passing the minute makes the screen claim the offer. The toast and the server record
        // both show the offer's 40 points.
        advance(60);
        waitFor(() -> "You got 40 points".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(40, server.user("ann@mail.example").points);
    }

    @Test
    public void anOfferWithoutALinkLetsTheNextStartAndALinkNoAppOpensGoesToTheChooser() {
        signIn("ann@mail.example");
        // Offer 3 has an empty link and is inserted at index 0 so that it becomes the first row.
        // Tapping it only toasts Try Again and leaves no task running, so row 1 can still start
        // afterwards.
        server.offers.add(0, new RewardsServer.Offer(3, "Broken", "No link", "https://offers.example/3.png", "", 10));
        OfferListView activity = open(null);
        row(activity, 0).performClick();
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "com.android.internal.app.ChooserActivity";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        // Registering a chooser and turning on checkActivities makes Robolectric throw when no
        // activity handles an intent. The offer link can therefore only open through the chooser,
        // which must wrap that link.
        shadowOf((Application) context).checkActivities(true);
        row(activity, 1).performClick();
        advance(1);
        Intent opened = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, opened.getAction());
        assertEquals("https://offers.example/1", ((Intent) opened.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void noOffersShowTheEmptyView() {
        signIn("ann@mail.example");
        server.offers.clear();
        assertEquals(View.VISIBLE, open(null).countText.getVisibility());
    }

    @Test
    public void anOfferAlreadyClaimedGetsTheServerMessage() {
        // signIn returns ann's server record, so marking offer 1 as claimed there makes the later
        // claim come back refused.
        signIn("ann@mail.example").claimedOffers.add(1);
        row(open(null), 0).performClick();
        // Steps past the minute-long wait so that the claim request goes out and its refusal shows
        // as a toast.
        advance(61);
        waitFor(() -> "Offer already claimed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
