/*
 * Robolectric tests of the account-side screens against the test server. They cover the redeem
 * page's URL with the stored login, its no-connection view on a load error, the home notice
 * dialog, and the store page opened by both the rate button and the drawer item. Each test signs a
 * user in first. home() waits until userId is filled, so the home data is in place before any tap.
 */
package com.beldaren.devdoubdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.RedeemReward;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountScreensTest extends AppTestBase {
    /**
     * The data string expected on the store intent that App.rateApp builds from this package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.beldaren.devdoubdx";

    private RedeemReward redeem() {
        return Robolectric.buildActivity(RedeemReward.class).setup().get();
    }

    private HomeActivity home() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // userId is filled only when the home data arrives, so the wait makes sure fields such as
        // the notice are loaded before a button is used.
        waitFor(() -> !activity.userId.isEmpty());
        return activity;
    }

    @Test
    public void redeemLoadsTheWithdrawPageWithTheLogin() {
        // The hash is the server user's, the same value signIn stores, so the URL must carry the
        // login exactly as saved.
        String hash = signIn("ann@mail.example").hash;
        RedeemReward activity = redeem();
        assertEquals("https://rewards.example/api/web/withdraw-api.php?email=ann@mail.example&hash=" + hash,
                shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void redeemLoadErrorShowsNoConnection() {
        signIn("ann@mail.example");
        RedeemReward activity = redeem();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // Calls the page's client directly with a host-lookup failure, as if the network were
        // down.
        client.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://rewards.example/");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.issi_no_connection).getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.loadingIndicator.getVisibility());
    }

    @Test
    public void noticeShowsTheServerNoticeUntilDismissed() {
        signIn("ann@mail.example");
        HomeActivity activity = home();
        activity.findViewById(R.id.home_notice).performClick();
        Dialog dialog = latestDialog();
        TextView text = dialog.findViewById(R.id.msgDialog_dialog_layout);
        // The text expected as the test server's notice.
        assertEquals("Welcome to Rewards!", text.getText().toString());
        dialog.findViewById(R.id.dismiss_dialog_layout).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateButtonAndDrawerItemOpenTheStorePage() {
        signIn("ann@mail.example");
        HomeActivity activity = home();
        activity.findViewById(R.id.home_rate).performClick();
        // Tapping rate also records a true "rating" flag in the "loginShared1" preferences.
        assertTrue(context.getSharedPreferences("loginShared1", Context.MODE_PRIVATE).getBoolean("rating", false));
        // nextStarted pops one intent each call, so the second check sees only the intent started
        // by the drawer item.
        assertEquals(STORE, nextStarted(activity).getDataString());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals(STORE, nextStarted(activity).getDataString());
    }
}
