/*
 * Receives ad load callbacks from the ad SDK. On a load it runs the base behaviour and then writes
 * a debug log entry.
 */
package app.home;

import android.util.Log;

import com.beldaren.devdoubdx.activity.HomeActivity;
import com.tapdaq.sdk.listeners.TMAdListener;

public class InterstitialAdListener extends TMAdListener {
    public InterstitialAdListener(HomeActivity homeActivity) {
    }

    @Override
    public void didLoad() {
        super.didLoad();
        Log.d("8080", "didLoad: ");
    }
}
