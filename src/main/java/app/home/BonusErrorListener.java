package app.home;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.beldaren.devdoubdx.activity.HomeActivity;

public class BonusErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public BonusErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Closes the progress dialog and shows a toast with the VolleyError's string form. The
        // daily-checkup request uses this listener.
        activity.progressDialog.dialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Bonus-Invalid- Error"+volleyError, Toast.LENGTH_LONG).show();
    }
}
