package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.SpinActivity;

import rubikstudio.library.LuckyWheelView;

/**
 * Keeps a reference to the SpinActivity it was created for.
 */
public final class SpinWheelListener implements LuckyWheelView.a_2 {

    public final SpinActivity spinActivity;

    public SpinWheelListener(SpinActivity spinActivity) {
        this.spinActivity = spinActivity;
    }
}
