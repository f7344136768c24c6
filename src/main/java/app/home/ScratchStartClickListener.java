package app.home;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.beldaren.devdoubdx.activity.HomeActivity;

import app.network.LoginPrefs;
import app.network.VolleyQueue;

public final class ScratchStartClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ScratchStartClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        // The progress dialog is shown before queueing. ScratchResponseListener dismisses it on
        // every path once a reply arrives, and HomeErrorListener when the request fails.
        activity.progressDialog.dialog.show();
        // The URL is built only from the saved login parameters.
        StringRequest scratchRequest = new StringRequest(Request.Method.GET,
                "https://rewards.example/app/v1/scratch_start.php"+LoginPrefs.getInstance(activity).buildQueryParams(),
                new ScratchResponseListener(activity),
                new HomeErrorListener(activity));
        VolleyQueue.getInstance(activity).addToRequestQueue(scratchRequest);
    }
}
