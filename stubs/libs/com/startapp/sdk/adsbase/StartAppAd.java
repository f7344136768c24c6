/*
 * Stand-in for the StartApp ad SDK (no registry serves it). showAd shows a placeholder ad in a
 * small dialog: tapping the ad reports adClicked, closing it adHidden. loadAd readies the next one.
 */
package com.startapp.sdk.adsbase;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {
    public final Context context;
    public boolean loaded;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void showAd(Context context) {
        StartAppAd ad = new StartAppAd(context);
        ad.loadAd();
        ad.showAd((AdDisplayListener) null);
    }

    /**
     * Marks an ad ready at once, with no request and no way to fail, unlike the StartApp SDK,
     * which loads ads over the network and reports the outcome asynchronously.
     */
    public void loadAd() {
        loaded = true;
    }

    public boolean showAd(final AdDisplayListener listener) {
        if (!loaded) {
            if (listener != null) listener.adNotDisplayed(this);
            return false;
        }
        loaded = false;
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(32);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.parseColor("#6A1B9A"));
        ad.setMinHeight(400);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(ad).setPositiveButton("Close", null).create();
        ad.setOnClickListener(v -> {
            if (listener != null) listener.adClicked(this);
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.adHidden(this);
        });
        dialog.show();
        if (listener != null) listener.adDisplayed(this);
        return true;
    }
}
