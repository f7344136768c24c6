/*
 * Covers the watch-video screen in its video and web modes, opened from Home's buttons. open signs
 * ann in, follows the started intent and waits for the note text, which shows that the links have
 * loaded. A round is one tap, one step for the delayed launch, then the minute; requestToken
 * turning nonzero is taken as the sign the claim finished. Server link lists are trimmed or
 * cleared before open to reach the bonus, empty and count-mismatch cases.
 */
package com.beldaren.devdoubdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.games.WatchVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class WatchVideoActivityTest extends AppTestBase {

    /**
     * Set by open. It keeps the lifecycle handle so a test can pause and resume the same screen.
     */
    private ActivityController<WatchVideoActivity> controller;

    /** Opens the screen from Home's button and waits for its links. */
    private WatchVideoActivity open(int button) {
        signIn("ann@mail.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(button).performClick();
        Intent intent = nextStarted(home);
        assertEquals(WatchVideoActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(WatchVideoActivity.class, intent).setup();
        WatchVideoActivity activity = controller.get();
        waitFor(() -> activity.noteText.length() > 0);
        return activity;
    }

    @Test
    public void videoRoundIsClaimedAndTheBonusRoundClosesTheScreen() {
        // Removing indices 1 and 2 leaves a single video link. The counter therefore starts at
        // 0/1, and one claim unlocks the bonus.
        server.videoLinks.subList(1, 3).clear();
        WatchVideoActivity activity = open(R.id.home_video);
        assertEquals("0/1", activity.mainPoint.getText().toString());
        assertEquals("Watch each video for 60 seconds", activity.noteText.getText().toString());
        activity.videoText.performClick();
        advance(1);
        assertEquals("vnd.youtube://aB3dE5fG7hJ", nextStarted(activity).getDataString());
        advance(60);
        waitFor(() -> activity.requestToken != 0);
        // One watched video adds 5 points. The bonus later adds 50, giving 55.
        assertEquals(5, server.user("ann@mail.example").points);
        assertEquals("1/1", activity.mainPoint.getText().toString());
        assertEquals("Claim Bonus", activity.videoText.getText().toString());
        activity.videoText.performClick();
        Dialog bonus = latestDialog();
        bonus.findViewById(R.id.d_task_claim).performClick();
        // The bonus claim waits its own minute; 61 steps get past it before the result dialog is
        // looked for.
        advance(61);
        Dialog done = nextDialog(bonus);
        assertTrue(dialogText(done).contains("Bonus of 50 coins added"));
        assertEquals(55, server.user("ann@mail.example").points);
        done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webRoundOpensAnyBrowserWithoutChromeAndIsSaved() {
        WatchVideoActivity activity = open(R.id.home_web);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/")), browser);
        // A browser is registered only for the first web link, and unhandled intents now throw.
        // The screen must therefore open the link without naming a package, which the null
        // getPackage confirms.
        shadowOf((Application) context).checkActivities(true);
        activity.videoText.performClick();
        advance(1);
        Intent opened = nextStarted(activity);
        assertEquals("https://news.example/", opened.getDataString());
        assertNull(opened.getPackage());
        advance(60);
        waitFor(() -> activity.requestToken != 0);
        assertEquals(5, server.user("ann@mail.example").points);
        // A new screen built with the same intent must show the saved progress: 1/3, with the
        // button enabled again.
        WatchVideoActivity again = Robolectric.buildActivity(WatchVideoActivity.class, activity.getIntent()).setup().get();
        waitFor(() -> again.videoText.isEnabled());
        assertEquals("1/3", again.mainPoint.getText().toString());
        // Turning the checks off lets the next link open without a registered handler.
        shadowOf((Application) context).checkActivities(false);
        again.videoText.performClick();
        advance(1);
        // The second round opens the next web link, not the first one again.
        assertEquals("https://shop.example/", nextStarted(again).getDataString());
    }

    @Test
    public void returningBeforeTheMinuteDropsTheRoundAndFreesTheButton() {
        WatchVideoActivity activity = open(R.id.home_video);
        activity.videoText.performClick();
        advance(1);
        assertEquals("vnd.youtube://aB3dE5fG7hJ", nextStarted(activity).getDataString());
        // Pausing and resuming before the minute is up counts as leaving early. The round is
        // dropped and the button is reset at once.
        controller.pause().resume();
        assertTrue(activity.videoText.isEnabled());
        assertEquals("Watch Video", activity.videoText.getText().toString());
        advance(60);
        // Even after the minute no point is counted, and the next tap opens the same first video
        // again.
        assertEquals("0/3", activity.mainPoint.getText().toString());
        activity.videoText.performClick();
        advance(1);
        assertEquals("vnd.youtube://aB3dE5fG7hJ", nextStarted(activity).getDataString());
    }

    @Test
    public void noLinksLeaveTheButtonDisabled() {
        server.videoLinks.clear();
        // With no links at all, the button stays disabled.
        assertFalse(open(R.id.home_video).videoText.isEnabled());
    }

    @Test
    public void linkCountThatDoesNotMatchShowsLinkCountProblem() {
        // As the test's name says, an offset of 1 makes the link count disagree with the links
        // sent. The screen answers with a toast.
        server.linkCountOffset = 1;
        open(R.id.home_video);
        assertEquals("Link Count Problem!", ShadowToast.getTextOfLatestToast());
    }
}
