/*
 * Handles a tap on the daily checkup control. When the home activity holds a non-empty user id, it
 * builds a reward dialog, shows the shared progress dialog and queues a GET request on the app's
 * Volley queue. DailyCheckupResponseListener receives the built reward dialog and shows it only
 * after a successful reply, while BonusErrorListener handles failures; both close the progress
 * dialog. The user id and checkupPoints are read from the home activity, which
 * HomeDataResponseListener fills from the home data reply.
 */
package app.home;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.beldaren.devdoubdx.R;
import com.beldaren.devdoubdx.activity.HomeActivity;

import app.network.LoginPrefs;
import app.network.VolleyQueue;

public final class DailyCheckupClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public DailyCheckupClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity homeActivity = this.activity;
        // With an empty id, no dialog is built and no request is sent.
        if(!homeActivity.userId.isEmpty()) {
            final String userId = homeActivity.userId;
            // The dialog is built now but shown only on success. Its text uses checkupPoints at click
            // time, e.g. 20 gives "You have win 20 Coins".
            Dialog popDialog = new Dialog(homeActivity);
            //inflate custom layout view
            popDialog.setContentView(R.layout.check_up_ad);
            // The window fills the screen and has a transparent background, so only the custom
            // layout's own views are visible.
            popDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popDialog.getWindow().getAttributes().windowAnimations = R.style.Theme_Transparent;
            popDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) popDialog.findViewById(R.id.win_coin_tv)).setText("You have win "+homeActivity.checkupPoints+" Coins");
            popDialog.findViewById(R.id.win_coin_collect_button)
                    .setOnClickListener(new DismissAdClickListener(homeActivity, popDialog));
            // The back key can't close the dialog, so the collect button is the only way out.
            popDialog.setCancelable(false);
            homeActivity.progressDialog.dialog.show();
            // The user id goes in the "hashs" query parameter.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://rewards.example/app/v1/daily_checkup.php" + LoginPrefs.getInstance(homeActivity.getApplicationContext()).buildQueryParams()+"&hashs="+userId, new DailyCheckupResponseListener(homeActivity,popDialog), new BonusErrorListener(homeActivity));
            VolleyQueue.getInstance(homeActivity.getApplicationContext()).addToRequestQueue(stringRequest);
        }
    }
}
