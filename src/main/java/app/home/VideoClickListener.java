/*
 * Forwards a click to the home activity's startVisit with the argument "video"; WebClickListener
 * does the same with "web".
 */
package app.home;

import android.view.View;

import com.beldaren.devdoubdx.activity.HomeActivity;

public final class VideoClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public VideoClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startVisit("video");
    }
}
