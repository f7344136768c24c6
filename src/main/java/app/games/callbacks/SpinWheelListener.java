package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.SpinActivity;

import rubikstudio.library.LuckyWheelView;

/**
 * Hears where the wheel stops, for the SpinActivity it was created for.
 */
public final class SpinWheelListener implements LuckyWheelView.LuckyRoundItemSelectedListener {

    public final SpinActivity spinActivity;

    public SpinWheelListener(SpinActivity spinActivity) {
        this.spinActivity = spinActivity;
    }

    /**
     * The wheel stopped on this index: the win dialog offers that item's coins.
     */
    @Override
    public void LuckyRoundItemSelected(int index) {
        spinActivity.showWinDialog(Integer.parseInt(spinActivity.wheelView.pielView.items.get(index).topText), 1);
    }
}
