/*
 * Exercises the refer-code entry screen with blank input, a logged-out visit, another user's valid
 * code and an unknown code. submit builds a fresh screen, types the code and taps submit without
 * waiting, so each test waits for the result it expects. Most tests sign ann in first;
 * loggedOutGoesToLogin does not, so that the screen sees no user.
 */
package com.beldaren.devdoubdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.ReferSubmitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReferSubmitActivityTest extends AppTestBase {

    @Test
    public void emptyCodeIsRefusedAndNothingIsSent() {
        signIn("ann@mail.example");
        ReferSubmitActivity activity = Robolectric.buildActivity(ReferSubmitActivity.class).setup().get();
        // Input of spaces only is refused like empty input. No progress dialog or alert follows,
        // showing that no request was started.
        activity.referInput.setText("   ");
        activity.submitButton.performClick();
        assertEquals("Refer is Empty!", activity.referInput.getError().toString());
        assertFalse(activity.progressDialog.isShowing());
        assertNull(latestDialog());
    }

    @Test
    public void loggedOutGoesToLogin() {
        ReferSubmitActivity activity = Robolectric.buildActivity(ReferSubmitActivity.class).setup().get();
        // With nobody signed in, the screen finishes straight away and opens login instead.
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    private ReferSubmitActivity submit(String code) {
        ReferSubmitActivity activity = Robolectric.buildActivity(ReferSubmitActivity.class).setup().get();
        activity.referInput.setText(code);
        activity.submitButton.performClick();
        return activity;
    }

    @Test
    public void anotherUsersCodeOpensHomeAndClosesTheScreens() {
        // The code comes from bob's new server record, so it is valid and belongs to someone other
        // than ann.
        int code = server.addUser("bob@mail.example", "pw").referCode;
        signIn("ann@mail.example");
        ReferSubmitActivity activity = submit(String.valueOf(code));
        waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(activity.progressDialog.isShowing());
        // referUsed on ann's record shows that the server accepted the code.
        assertTrue(server.user("ann@mail.example").referUsed);
    }

    @Test
    public void unknownCodeShowsTheServerMessage() {
        signIn("ann@mail.example");
        ReferSubmitActivity activity = submit("4242");
        // The refusal arrives as a SweetAlertDialog with the server's message. The progress dialog
        // is closed and the screen stays open for another try.
        Dialog alert = nextDialog(activity.progressDialog);
        assertTrue(alert instanceof SweetAlertDialog);
        assertTrue(dialogText(alert).contains("Invalid refer code"));
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
