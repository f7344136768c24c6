package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;

import app.dialog.ErrorDialog;
import app.network.LoginPrefs;
import app.network.VolleyQueue;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.beldaren.devdoubdx.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Shared helper of the screens. getInstance sets the static appContext that every instance uses.
 */
public class App {
    /**
     * Every getInstance call overwrites this, so it holds whichever context called last. Older
     * instances use it too. Tests reset it to null.
     */
    public static Context appContext;

    /**
     * Each call replaces the shared appContext for all App instances, not just the one returned.
     */
    public static App getInstance(Context context) {
        appContext = context;
        return new App();
    }

    /**
     * Readies the shared LoginPrefs and VolleyQueue.
     */
    public void init() {
        LoginPrefs.getInstance(appContext);
        VolleyQueue.getInstance(appContext);
    }

    /**
     * Opens this app's store page.
     */
    public void rateApp() {
        // Started from appContext, the context of the last getInstance caller.
        appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appContext.getPackageName())));
    }

    /**
     * The VPN rule is on and the device is not on a VPN in an allowed country: the error cannot be
     * cancelled and closes the screen.
     */
    public void onVpnCheckFailed() {
        // ErrorDialog takes context, cancelable, finish, message; here it is not cancelable and
        // closes the screen.
        new ErrorDialog(appContext, false, true, "Please connect a VPN to an allowed country.");
    }

    public static void loadAds(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.ad_layout)).addView(new Banner(activity));
    }

    /**
     * The order differs from ErrorDialog's: message comes second here but is passed last.
     */
    public static void showError(Activity activity, String message, boolean cancelable, boolean finish) {
        new ErrorDialog(activity, cancelable, finish, message);
    }

    /**
     * Shows the success alert; confirming it dismisses it and, when finish is true, closes the
     * screen. With showAd an ad shows too.
     */
    public static void showResult(Activity activity, String message, boolean showAd, boolean finish) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(" ");
        dialog.setContentText(message);
        // Not cancelable, so only the confirm button closes it and decides whether the screen
        // finishes.
        dialog.setCancelable(false);
        dialog.setConfirmClickListener(new AlertConfirmListener(finish, activity));
        dialog.show();
        // The ad starts only after the alert is already shown.
        if (showAd) {
            StartAppAd.showAd(activity);
        }
    }
}
