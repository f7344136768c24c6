/*
 * Forwards a click to the refer screen's shareReferral method. ReferSecondClickListener and
 * ReferThirdClickListener make the same call.
 */
package app.home;

import android.view.View;

import com.beldaren.devdoubdx.activity.ReferActivity;

public final class ReferFirstClickListener implements View.OnClickListener {
    public final ReferActivity referActivity;

    public ReferFirstClickListener(ReferActivity referActivity) {
        this.referActivity = referActivity;
    }

    @Override
    public final void onClick(View view) {
        referActivity.shareReferral();
    }
}
