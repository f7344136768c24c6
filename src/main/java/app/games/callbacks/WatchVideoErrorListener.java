/*
 * Volley error callback for the video screen that opens an ErrorDialog on the WatchVideoActivity,
 * with a fixed prefix followed by the error's toString text.
 */
package app.games.callbacks;

import com.beldaren.devdoubdx.activity.games.WatchVideoActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.dialog.ErrorDialog;

public class WatchVideoErrorListener implements Response.ErrorListener{
    public final WatchVideoActivity watchVideoActivity;

    public WatchVideoErrorListener(WatchVideoActivity watchVideoActivity) {
        this.watchVideoActivity = watchVideoActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new ErrorDialog(watchVideoActivity, true, false, "Something Went Wrong!" + error);
    }
}
