/*
 * Opens the invite screen with REFER 5012 and JOIN_BONUS 50 in its intent. It checks that the code
 * reads 5012 and the bonus line says 50 Coins. It then checks that tapping the code copies it,
 * that each of the three share buttons shares it, and that the back button closes the screen.
 */
package com.beldaren.devdoubdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.beldaren.devdoubdx.activity.ReferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReferActivityTest extends AppTestBase {

    @Test
    public void showsCopiesAndSharesTheCode() {
        ReferActivity activity = Robolectric.buildActivity(ReferActivity.class,
                new Intent(context, ReferActivity.class).putExtra("REFER", 5012).putExtra("JOIN_BONUS", 50)).setup().get();
        TextView code = activity.findViewById(R.id.offer_uid);
        assertEquals("5012", code.getText().toString());
        assertEquals("Invite your friends or family member & Get 50 Coins",
                ((TextView) activity.findViewById(R.id.offer_task_history_details_text)).getText().toString());
        assertEquals("Invite a friend", ((TextView) activity.findViewById(R.id.screenTitle)).getText().toString());

        // Tapping the code is expected to put exactly the code text on the system clipboard.
        code.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("5012", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Each share button must start a chooser around a text share. That text contains the code
        // line and ends with the app's package id.
        for (int id : new int[]{R.id.refer_first, R.id.refer_second, R.id.refer_third}) {
            activity.findViewById(id).performClick();
            Intent chooser = nextStarted(activity);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("My Referrer Code - 5012"));
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.beldaren.devdoubdx"));
        }

        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
