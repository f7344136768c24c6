/*
 * Handles the reward dialog's collect button: it closes that dialog, then shows an ad over the
 * home activity through the ad SDK's static call.
 */
package app.home;

import android.app.Dialog;
import android.view.View;

import com.beldaren.devdoubdx.activity.HomeActivity;
import com.startapp.sdk.adsbase.StartAppAd;

public class DismissAdClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public DismissAdClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        StartAppAd.showAd(activity);
    }
}
