/*
 * Forwards a click to the home activity's startVisit with the argument "web", as
 * VideoClickListener does with "video".
 */
package app.home;

import android.view.View;

import com.beldaren.devdoubdx.activity.HomeActivity;

public final class WebClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public WebClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startVisit("web");
    }
}
