/*
 * Starts the splash screen under different VPN states and server rules and checks where it leads.
 * When allowed, it goes to login or Home. Otherwise it shows a dialog and starts no next screen.
 * The tests set the reported VPN with AppHost.setVpn and the country rule with server.fopStatus
 * and server.countryCode.
 */
package com.beldaren.devdoubdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.beldaren.devdoubdx.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import rewards.server.AppHost;

public class SplashTest extends AppTestBase {

    private Splash start() {
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    private String screenAfter(Splash splash) {
        waitFor(splash::isFinishing);
        return nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void opensLoginOrHome() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registers no network info for the VPN type, so the splash should see no VPN and go on
        // normally.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
        assertEquals(LoginActivity.class.getName(), screenAfter(start()));
        // Once ann is signed in, the same start opens Home instead of login.
        signIn("ann@mail.example");
        assertEquals(HomeActivity.class.getName(), screenAfter(start()));
    }

    @Test
    public void vpnRuleLetsAnAllowedCountryOn() {
        server.fopStatus = "1";
        AppHost.setVpn(true);
        assertEquals(LoginActivity.class.getName(), screenAfter(start()));
    }

    @Test
    public void vpnRuleStopsOtherCountriesAndNoVpn() {
        server.fopStatus = "1";
        AppHost.setVpn(true);
        // With FR as the country, the rule is expected to refuse even though a VPN is on.
        server.countryCode = "FR";
        Splash splash = start();
        Dialog failed = nextDialog(null);
        assertTrue(dialogText(failed).contains("Please connect a VPN to an allowed country."));
        assertFalse(splash.isFinishing());
        // Only the dialog's OK button finishes the splash, and no next screen is started.
        failed.findViewById(R.id.errOkBtn).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, nextStarted(splash));

        // With the rule on and no VPN at all, the splash shows the same refusal.
        AppHost.setVpn(false);
        Splash second = start();
        assertTrue(dialogText(nextDialog(failed)).contains("Please connect a VPN to an allowed country."));
        assertEquals(null, nextStarted(second));
    }

    @Test
    public void vpnWithoutTheRuleIsRefused() {
        AppHost.setVpn(true);
        Splash splash = start();
        Dialog alert = nextDialog(null);
        assertTrue(dialogText(alert).contains("VPN Detected !! Please Disconnect your VPN."));
        // Confirming the VPN alert closes the splash without opening another screen.
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, nextStarted(splash));
    }
}
