/*
 * Tests the Home screen against the test server. They check the points and name shown after the
 * home data loads, a stale stored login answered with the server's toast, the maintenance dialog
 * and the update dialog driven by server flags, and the navigation drawer opening and then closing
 * once an item starts its screen. Server fields are set before home() builds the activity, so the
 * first home-data request already sees them.
 */
package com.beldaren.devdoubdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.PaymentHistory;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTestBase {

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void showsPointsAndNameFromTheServer() {
        // The points are set on the server user before Home loads. They render as "120 Point",
        // with "ann" as the name.
        signIn("ann@mail.example").points = 120;
        HomeActivity activity = home();
        waitFor(() -> !activity.userId.isEmpty());
        assertEquals("120 Point", activity.coinsText.getText().toString());
        assertEquals("ann", activity.nameText.getText().toString());
        assertEquals(String.valueOf(server.user("ann@mail.example").id), activity.userId);
        assertFalse(activity.progressDialog.dialog.isShowing());
    }

    @Test
    public void staleLoginShowsTheServerMessage() {
        signIn("ann@mail.example");
        // Overwrites the stored login with hash "stale" and id 1. The server answers with an
        // "Invalid user" toast, and userId stays empty.
        app.network.LoginPrefs.getInstance(context).saveLogin("ann@mail.example", "stale", 1);
        HomeActivity activity = home();
        waitFor(() -> "Invalid user".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.userId.isEmpty());
    }

    @Test
    public void maintenanceShowsTheMaintenanceDialog() {
        signIn("ann@mail.example");
        // With maintenance set to 1, Home shows an AlertDialog with the maintenance text and a
        // "CLOSE" button.
        server.maintenance = 1;
        home();
        waitFor(() -> latestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(dialogText(dialog).contains("App Under Maintenance. We will be back soon"));
        assertEquals("CLOSE", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        signIn("ann@mail.example");
        // A server version of "2.0" brings up the update dialog. Its cancel button is visible, OK
        // opens the server's download link, and cancel then dismisses the dialog.
        server.version = "2.0";
        HomeActivity activity = home();
        waitFor(() -> latestDialog() instanceof AlertDialog);
        Dialog dialog = latestDialog();
        assertTrue(dialogText(dialog).contains("New Version Available 2.0"));
        Button later = dialog.findViewById(R.id.btn_update_cancel);
        assertEquals(View.VISIBLE, later.getVisibility());
        dialog.findViewById(R.id.btn_update_ok).performClick();
        assertEquals(server.downloadLink, nextStarted(activity).getDataString());
        later.performClick();
        assertFalse(dialog.isShowing());
    }

    /** Robolectric draws no frames: run the drawer's settle steps as frames would. */
    private static void settle(DrawerLayout drawer) {
        // Sixty rounds of 16 ms, about 960 ms in all, are enough here for the drawer's open or
        // close to finish.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void drawerOpensAndAnItemOpensItsScreen() {
        signIn("ann@mail.example");
        HomeActivity activity = home();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.home_menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Choosing the cash-history item starts PaymentHistory and also closes the drawer.
        nav.getMenu().performIdentifierAction(R.id.nav_cash_history, 0);
        assertEquals(PaymentHistory.class.getName(), nextStarted(activity).getComponent().getClassName());
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
