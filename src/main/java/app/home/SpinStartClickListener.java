/*
 * Starts the spin game flow on click. It shows the home activity's progress dialog and queues a
 * GET request on the shared Volley queue. SpinResponseListener then opens the spin screen or shows
 * the server's warning, and SpinErrorListener reports failures. Each of them closes the progress
 * dialog, so the dialog shown here closes once Volley delivers either outcome.
 */
package app.home;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.beldaren.devdoubdx.activity.HomeActivity;

import app.network.LoginPrefs;
import app.network.VolleyQueue;

public final class SpinStartClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public SpinStartClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        // The dialog is shown before queueing so it is already visible when any reply arrives.
        activity.progressDialog.dialog.show();
        // The query comes entirely from the saved login parameters.
        StringRequest spinRequest = new StringRequest(Request.Method.GET,
                "https://rewards.example/app/v1/spin_start.php"+ LoginPrefs.getInstance(activity).buildQueryParams(),
                new SpinResponseListener(activity),
                new SpinErrorListener(activity));
        VolleyQueue.getInstance(activity).addToRequestQueue(spinRequest);
    }
}
