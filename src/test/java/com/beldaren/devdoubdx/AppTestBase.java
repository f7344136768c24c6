/*
 * Sets up every test against a local RewardsServer. Before each test it clears the static
 * LoginPrefs, VolleyQueue and App context, starts the server, points the app's queue at it and
 * turns the VPN off. After each test it stops the queue and then the server. Server replies are
 * delivered on the main looper, so the helpers drive that looper: waitFor polls, advance moves its
 * clock, and the dialog and intent helpers read Robolectric's shadows.
 */
package com.beldaren.devdoubdx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.App;
import app.network.LoginPrefs;
import app.network.VolleyQueue;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rewards.server.AppHost;
import rewards.server.RewardsServer;

/** The host's part for tests: the server replacement, the app's queue pointed at it, fresh singletons. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();
    protected RewardsServer server;

    @Before
    public void startHost() {
        // Static instances stay set between tests in the same process. Clearing them keeps one
        // test's prefs, queue or context from leaking into the next.
        LoginPrefs.instance = null;
        VolleyQueue.instance = null;
        App.appContext = null;
        server = new RewardsServer();
        // Runs after the reset, so the queue created for this context talks to the server just
        // started.
        AppHost.pointQueueAt(context, server.start());
        AppHost.setVpn(false);
    }

    @After
    public void stopHost() {
        // The queue is stopped before the server, so no request from this test is still in flight
        // when the server goes down.
        VolleyQueue.getInstance(context).requestQueue.stop();
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies from the server arrive there). */
    public static void waitFor(BooleanSupplier condition) {
        // A 10 second deadline. Each round idles the main looper and then sleeps 10 ms, so network
        // threads can post their replies.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void advance(int seconds) {
        // Moves the main looper's clock forward: advance(4) runs tasks posted with delays of up to
        // 4 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Signs a new server user in, as LoginActivity stores it. */
    protected RewardsServer.User signIn(String email) {
        // The password is always "secret". saveLogin stores the email, hash and id as
        // LoginActivity does after a successful login.
        RewardsServer.User user = server.addUser(email, "secret");
        LoginPrefs.getInstance(context).saveLogin(email, user.hash, user.id);
        return user;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a new dialog after the given one and returns it. */
    public static Dialog nextDialog(Dialog before) {
        // Passes only for a dialog object different from before that is also showing, and times
        // out after 10 seconds like every waitFor.
        waitFor(() -> latestDialog() != null && latestDialog() != before && latestDialog().isShowing());
        return latestDialog();
    }

    public static String dialogText(Dialog dialog) {
        // Joins every text found in the dialog's window, one per line.
        return String.join("\n", AppHost.texts(dialog.getWindow().getDecorView()));
    }

    public static Intent nextStarted(Activity activity) {
        // Pops the next intent the activity started, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
