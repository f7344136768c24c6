package app.games.callbacks;

import android.view.View;

import com.beldaren.devdoubdx.activity.games.SpinActivity;

import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.PielView;

public final class SpinButtonClickListener implements View.OnClickListener{
    public final SpinActivity spinActivity;

    public SpinButtonClickListener(SpinActivity spinActivity) {
        this.spinActivity = spinActivity;
    }
    @Override
    public final void onClick(View view) {
        // When spinCount reaches target, the dialog opens with the current token and 2 in place
        // of a spin.
        if (this.spinActivity.spinCount >= this.spinActivity.target) {
            this.spinActivity.showWinDialog(this.spinActivity.token,2);
        }
        else {
            // Rotate the wheel to a random item
            LuckyWheelView wheel = this.spinActivity.wheelView;
            Random random = new Random();
            PielView pielView = wheel.pielView;
            pielView.rotateTo(random.nextInt(pielView.getLuckyItemListSize()), new Random().nextInt() * 3 % 2, true);
            // The button stays disabled after a spin starts, so a second tap cannot start another;
            // nothing here enables it again.
            this.spinActivity.spinButton.setEnabled(false);
        }

    }
}
