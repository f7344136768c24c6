/*
 * StartApp display callback for ScratchActivity that loads the next ad into the activity's shared
 * startAppAd whenever the current ad is closed or fails to show; display and click events are
 * ignored.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.ScratchActivity;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class ScratchAdListener implements AdDisplayListener{
    public final ScratchActivity scratchActivity;

    public ScratchAdListener(ScratchActivity scratchActivity) {
        this.scratchActivity = scratchActivity;
    }

    @Override
    public void adHidden(Ad ad) {
        this.scratchActivity.startAppAd.loadAd();
    }

    @Override
    public void adDisplayed(Ad ad) {}

    @Override
    public void adClicked(Ad ad) {}

    @Override
    public void adNotDisplayed(Ad ad) {
        this.scratchActivity.startAppAd.loadAd();
    }

}
