/*
 * StartApp display callback for SpinActivity: when the current ad is hidden or could not be shown,
 * it calls loadAd on the activity's startAppAd so another ad is ready. Displayed and clicked
 * events do nothing.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.SpinActivity;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class SpinAdListener implements AdDisplayListener{
    public final SpinActivity spinActivity;

    public SpinAdListener(SpinActivity spinActivity) {
        this.spinActivity = spinActivity;
    }

    @Override
    public void adHidden(Ad ad) {
        this.spinActivity.startAppAd.loadAd();
    }

    @Override
    public void adDisplayed(Ad ad) {}

    @Override
    public void adClicked(Ad ad) {}

    @Override
    public void adNotDisplayed(Ad ad) {
        this.spinActivity.startAppAd.loadAd();
    }

}
