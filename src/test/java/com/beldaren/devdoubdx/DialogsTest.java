/*
 * Checks both dialog types against a live Login screen. OK on the obsolete-APK dialog finishes the
 * screen. ErrorDialog's cancelable and finish flags decide whether its OK button only dismisses
 * the dialog or also finishes the screen. JUnit builds a new instance for each test, so each test
 * gets its own activity.
 */
package com.beldaren.devdoubdx;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import app.dialog.ErrorDialog;
import app.network.ObsoleteApkDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DialogsTest extends AppTestBase {

    private final Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

    @Test
    public void obsoleteApkOkClosesTheScreen() {
        new ObsoleteApkDialog(activity);
        Dialog dialog = latestDialog();
        assertTrue(dialogText(dialog).contains("Obsolete APK!"));
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorDialogDismissesOrClosesTheScreen() {
        // The arguments are in the order cancelable, finish, message, as App.showError passes
        // them.
        new ErrorDialog(activity, true, false, "Try later");
        Dialog dialog = latestDialog();
        assertTrue(dialogText(dialog).contains("Try later"));
        dialog.findViewById(R.id.errOkBtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Opened after the first dialog was dismissed. With finish true, OK must finish the
        // activity.
        new ErrorDialog(activity, false, true, "Gone");
        latestDialog().findViewById(R.id.errOkBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
