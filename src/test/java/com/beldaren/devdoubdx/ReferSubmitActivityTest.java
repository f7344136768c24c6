package com.beldaren.devdoubdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beldaren.devdoubdx.activity.ReferSubmitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReferSubmitActivityTest extends AppTestBase {

    @Test
    public void emptyCodeIsRefusedAndNothingIsSent() {
        signIn("ann@mail.example");
        ReferSubmitActivity activity = Robolectric.buildActivity(ReferSubmitActivity.class).setup().get();
        activity.referInput.setText("   ");
        activity.submitButton.performClick();
        assertEquals("Refer is Empty!", activity.referInput.getError().toString());
        assertFalse(activity.progressDialog.isShowing());
        assertNull(latestDialog());
    }

    @Test
    public void loggedOutGoesToLogin() {
        ReferSubmitActivity activity = Robolectric.buildActivity(ReferSubmitActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
