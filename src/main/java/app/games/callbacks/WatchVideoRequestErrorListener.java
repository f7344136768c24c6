package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.WatchVideoActivity;

import c.b.b.Response;
import c.b.b.VolleyError;
import app.dialog.ErrorDialog;

/**
 * A failed video token request shows an ErrorDialog with the error's text appended to a fixed
 * message.
 */
public class WatchVideoRequestErrorListener implements Response.ErrorListener{
    public final WatchVideoActivity watchVideoActivity;

    public WatchVideoRequestErrorListener(WatchVideoActivity watchVideoActivity) {
        this.watchVideoActivity = watchVideoActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new ErrorDialog(watchVideoActivity, true, false, "Something Went Wrong!" + error);
    }
}
