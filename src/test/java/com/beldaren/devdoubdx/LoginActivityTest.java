/*
 * Drives the login screen through Robolectric against the AppTestBase server. The tests check
 * which screen a sign-in opens, what LoginPrefs holds afterwards, and which inputs are refused
 * before any request is sent. Each sign-in builds a fresh activity with signInWith. screenAfter
 * reads the next started intent once that activity is finishing.
 */
package com.beldaren.devdoubdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.network.LoginPrefs;

import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.ReferSubmitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestBase {

    /**
     * Builds a new, fully set-up screen, types both fields and taps login. It returns at once
     * without waiting, so each caller waits for the outcome it expects.
     */
    private LoginActivity signInWith(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.emailInput.setText(email);
        activity.passwordInput.setText(password);
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }

    private String screenAfter(LoginActivity activity) {
        // The screen finishes once it has moved on, so this wait keeps nextStarted from being read
        // before the login reply has been handled.
        waitFor(activity::isFinishing);
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void newAccountGoesToReferSubmitAndKnownOneHome() {
        // The first sign-in with an unknown email is expected to create the account and open the
        // refer-code screen. The same credentials a second time open Home instead.
        assertEquals(ReferSubmitActivity.class.getName(), screenAfter(signInWith("ann@mail.example", "pw1")));
        LoginPrefs prefs = LoginPrefs.getInstance(context);
        assertTrue(prefs.isLoggedIn());
        assertEquals("ann@mail.example", prefs.getMobile());
        assertEquals(server.user("ann@mail.example").hash, prefs.getUserHash());

        assertEquals(HomeActivity.class.getName(), screenAfter(signInWith("ann@mail.example", "pw1")));
    }

    @Test
    public void emptyFieldsAreRefusedWithoutARequest() {
        LoginActivity activity = signInWith("", "pw1");
        assertEquals("Email is Empty!", activity.emailInput.getError().toString());
        activity = signInWith("bob@mail.example", "");
        assertEquals("Password is Empty!", activity.passwordInput.getError().toString());
        // After both refusals, advance(1) lets any queued work run. The test can then show that no
        // account was made for bob and nothing was saved.
        advance(1);
        assertNull(server.user("bob@mail.example"));
        assertFalse(LoginPrefs.getInstance(context).isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        server.addUser("ann@mail.example", "pw1");
        LoginActivity activity = signInWith("ann@mail.example", "nope");
        // A wrong password keeps the screen open and shows the server's own message in a dialog.
        assertTrue(dialogText(nextDialog(null)).contains("Wrong password"));
        assertFalse(activity.isFinishing());
        assertFalse(LoginPrefs.getInstance(context).isLoggedIn());
    }
}
