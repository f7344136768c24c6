package com.beldaren.devdoubdx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.App;
import app.network.LoginPrefs;
import app.network.VolleyQueue;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import rewards.server.RewardsServer;

/** The host's part for tests: the server replacement, the app's queue pointed at it, fresh singletons. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();
    protected RewardsServer server;

    @Before
    public void startHost() {
        LoginPrefs.instance = null;
        VolleyQueue.instance = null;
        App.appContext = null;
        server = new RewardsServer();
        pointQueueAt(context, server.start());
        setVpn(false);
    }

    @After
    public void stopHost() {
        VolleyQueue.getInstance(context).requestQueue.stop();
        server.stop();
    }

    public static void pointQueueAt(Context context, int port) {
        VolleyQueue queue = VolleyQueue.getInstance(context);
        queue.requestQueue.stop();
        queue.requestQueue = Volley.newRequestQueue(context, new HurlStack(url -> url.replaceFirst("^https?://[^/]+", "http://127.0.0.1:" + port)));
    }

    public static void setVpn(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true, state));
    }

    /** Runs the main looper until the condition holds (replies from the server arrive there). */
    public static void waitFor(BooleanSupplier condition) {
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Signs a new server user in, as LoginActivity stores it. */
    protected RewardsServer.User signIn(String email) {
        RewardsServer.User user = server.addUser(email, "secret");
        LoginPrefs.getInstance(context).saveLogin(email, user.hash, user.id);
        return user;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a new dialog after the given one and returns it. */
    public static Dialog nextDialog(Dialog before) {
        waitFor(() -> latestDialog() != null && latestDialog() != before && latestDialog().isShowing());
        return latestDialog();
    }

    /** The visible texts under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    public static String dialogText(Dialog dialog) {
        return String.join("\n", texts(dialog.getWindow().getDecorView()));
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
