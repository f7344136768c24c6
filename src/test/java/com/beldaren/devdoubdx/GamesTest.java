/*
 * Runs the game flows from Home against the test server. It covers the daily check-in, failed
 * requests that must still close the progress dialog, and the spin and scratch games. In each game
 * a win leads through the win dialog and an ad to a delayed claim, and reaching the server's
 * target switches the game into a bonus claim. Stale tokens must produce the server's error. The
 * server's target fields are set before the game opens, and the coins credited are checked on the
 * server's user object.
 */
package com.beldaren.devdoubdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.games.ScratchActivity;
import com.beldaren.devdoubdx.activity.games.SpinActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rewards.server.RewardsServer;

public class GamesTest extends AppTestBase {

    /**
     * The server-side user of the current test, set by homeAndTap; its points are read straight
     * from the server.
     */
    private RewardsServer.User user;

    /** Home with its data loaded, after a tap on one of its buttons. */
    private HomeActivity homeAndTap(int button) {
        user = signIn("ann@mail.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the home data so the button's listener sees the loaded fields.
        waitFor(() -> !home.userId.isEmpty());
        home.findViewById(button).performClick();
        return home;
    }

    private <T extends Activity> T opened(HomeActivity home, Class<T> screen) {
        // The button's request shows the progress dialog, and the game is started once it closes.
        // The started intent is then used to build the game, so its extras reach the screen.
        waitFor(() -> !home.progressDialog.dialog.isShowing());
        Intent intent = nextStarted(home);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int wonCoins(Dialog win) {
        // Reads the amount from the win text: "You have won 40 Coins" gives 40. On a miss the full
        // dialog text is the failure message.
        Matcher m = Pattern.compile("You have won (\\d+) Coins").matcher(dialogText(win));
        assertTrue(dialogText(win), m.find());
        return Integer.parseInt(m.group(1));
    }

    /** Closes the placeholder ad that is showing; the next one is readied. */
    private static void closeAd() {
        Dialog ad = latestDialog();
        // The ad is recognised by "AD" as its first line of text, and its positive button closes
        // it.
        assertEquals("AD", dialogText(ad).split("\n")[0]);
        ((android.app.AlertDialog) ad).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !ad.isShowing());
    }

    /** Taps the placeholder ad that is showing. */
    private static void tapAd(Dialog ad) {
        ArrayList<View> views = new ArrayList<>();
        // Taps the first view whose text contains "AD".
        ad.getWindow().getDecorView().findViewsWithText(views, "AD", View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    /** At the target: the survey dialog, the ad tap that claims the bonus, and the result that closes the game. */
    private void collectBonus(Activity game, int pointsBefore) {
        Dialog survey = latestDialog();
        // At the target the win dialog's proceed button reads "Go to Survey" instead of continuing
        // a normal round.
        assertEquals("Go to Survey", ((TextView) survey.findViewById(R.id.proceedButton)).getText().toString());
        survey.findViewById(R.id.proceedButton).performClick();
        tapAd(latestDialog());
        // The result is looked up among all dialogs shown, not only the latest one.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SweetAlertDialog));
        Dialog result = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SweetAlertDialog).findFirst().get();
        assertTrue(dialogText(result).contains("You have got 75 bonus coins"));
        // The 75-coin bonus comes on top of the coins won before.
        assertEquals(pointsBefore + 75, user.points);
        result.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void dailyCheckupAddsTheDaysPointsOnce() {
        HomeActivity home = homeAndTap(R.id.home_checkup);
        // The check-in credits 20 coins here. A second tap on the same day must show the "already
        // checked in" text and leave the points at 20.
        waitFor(() -> dialogText(latestDialog()).contains("You have win 20 Coins"));
        assertEquals(20, user.points);
        Dialog reward = latestDialog();
        reward.findViewById(R.id.win_coin_collect_button).performClick();
        assertFalse(reward.isShowing());
        assertEquals("AD", dialogText(latestDialog()).split("\n")[0]);

        home.findViewById(R.id.home_checkup).performClick();
        waitFor(() -> dialogText(latestDialog()).contains("You have already checked in today"));
        assertEquals(20, user.points);
    }

    @Test
    public void failedCheckupAndScratchStartCloseTheProgressDialog() {
        signIn("ann@mail.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> !home.userId.isEmpty());
        // With the server stopped both requests fail. Check-in reports a toast starting with
        // "Bonus-Invalid- Error" and scratch a dialog containing "Error-", and each must hide the
        // progress dialog.
        server.stop();
        home.findViewById(R.id.home_checkup).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Bonus-Invalid- Error"));
        assertFalse(home.progressDialog.dialog.isShowing());
        home.findViewById(R.id.home_scratch).performClick();
        waitFor(() -> dialogText(latestDialog()).contains("Error-"));
        assertFalse(home.progressDialog.dialog.isShowing());
    }

    @Test
    public void spinWinsClaimsAndCollectsTheBonus() {
        // A target of 1 means the first claimed win reaches it, so the next tap claims the bonus
        // of 75.
        server.spinTarget = 1;
        SpinActivity spin = opened(homeAndTap(R.id.home_spin), SpinActivity.class);
        assertEquals(1, spin.target);
        assertEquals(75, spin.bonusCpc);
        assertEquals(user.spin.token, spin.token);

        spin.spinButton.performClick();
        // Four seconds of looper time let the wheel stop and show its win dialog.
        advance(4);
        Dialog win = latestDialog();
        int coins = wonCoins(win);
        // Eight sections of 45 degrees: the rotation left to a full turn gives the section under
        // the pointer. Rotation 270 gives 90/45 = 2. Rotation 10 gives 350/45 ≈ 7.8, which rounds
        // to 8, and % 8 wraps it to 0.
        int stoppedOn = Math.round((360 - spin.wheelView.pielView.getRotation()) % 360 / 45f) % 8;
        assertEquals(spin.wheelView.pielView.items.get(stoppedOn).topText, String.valueOf(coins));

        win.findViewById(R.id.proceedButton).performClick();
        closeAd();
        // Six more seconds let the delayed claim run, then the test waits until
        // instantClaimPending clears.
        advance(6);
        waitFor(() -> !spin.instantClaimPending);
        assertEquals(coins, user.points);
        // After the claim the game's token matches the server's again.
        assertEquals(user.spin.token, spin.token);
        // Once the target is reached the spin button reads "Claim", and its next tap opens the
        // survey step.
        assertEquals("Claim", spin.spinButton.getText().toString());

        spin.spinButton.performClick();
        collectBonus(spin, coins);
    }

    @Test
    public void spinWithAStaleTokenShowsTheServerError() {
        SpinActivity spin = opened(homeAndTap(R.id.home_spin), SpinActivity.class);
        spin.spinButton.performClick();
        advance(4);
        latestDialog().findViewById(R.id.proceedButton).performClick();
        // Raising the server's token after the win makes the game's token stale. The claim after
        // the ad then shows "Invalid token" in a new dialog and credits nothing.
        user.spin.token++;
        Dialog ad = latestDialog();
        advance(6);
        Dialog error = nextDialog(ad);
        assertTrue(dialogText(error).contains("Invalid token"));
        assertEquals(0, user.points);
    }

    private static void scratch(ScratchView card) {
        long t = SystemClock.uptimeMillis();
        // Swipes across the full width in rows 30 px apart, starting at y = 10: a 200 px card gets
        // rows 10, 40, …, 190, seven in all.
        for (int y = 10; y < card.getHeight(); y += 30) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
        }
    }

    @Test
    public void scratchRevealsClaimsAndCollectsTheBonus() {
        server.scratchTarget = 1;
        ScratchActivity game = opened(homeAndTap(R.id.home_scratch), ScratchActivity.class);
        // The amount printed on the card before scratching must be the amount the win dialog
        // reports.
        int shown = game.coins;
        scratch(game.scratchView);
        Dialog win = latestDialog();
        assertEquals(shown, wonCoins(win));
        win.findViewById(R.id.proceedButton).performClick();
        closeAd();
        advance(6);
        waitFor(() -> !game.instantClaimPending);
        assertEquals(shown, user.points);
        assertEquals(user.scratch.token, game.token);
        // After the claim the card is reset to nothing revealed, ready for the bonus scratch.
        assertEquals(0f, game.scratchView.revealedFraction, 0f);

        scratch(game.scratchView);
        collectBonus(game, shown);
    }

    @Test
    public void scratchWithAStaleTokenShowsTheServerError() {
        ScratchActivity game = opened(homeAndTap(R.id.home_scratch), ScratchActivity.class);
        scratch(game.scratchView);
        latestDialog().findViewById(R.id.proceedButton).performClick();
        user.scratch.token++;
        Dialog ad = latestDialog();
        advance(6);
        Dialog error = nextDialog(ad);
        assertTrue(dialogText(error).contains("Invalid token"));
        assertEquals(0, user.points);
    }
}
