/*
 * Applies the home data reply to the home activity. It parses the JSON and checks the "error"
 * flag; on success it copies fields from the first element of the "datas" array into the
 * activity's views and fields. The user id, checkup points, refer code, join bonus and notice
 * stored here are later read by the daily checkup, refer and notice click listeners. When the
 * error flag is set, the server's message appears as a toast. A parse failure is only logged.
 */
package app.home;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.android.volley.Response;
import com.beldaren.devdoubdx.R;
import com.beldaren.devdoubdx.activity.HomeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeDataResponseListener implements Response.Listener {

    public final HomeActivity activity;

    public HomeDataResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(Object response) {
        String stringResponse = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(stringResponse);
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                // Only element 0 is read. An empty array throws JSONException, and none of the
                // fields below are set.
                JSONObject mData = jsonObject.getJSONArray("datas").getJSONObject(0);
                // The text is the raw string with " Point" appended; for example, "150" shows as
                // "150 Point".
                activity.coinsText.setText(mData.getString("point") + " Point");
                activity.userId = mData.getString("token");
                // If a value here or below can't be read as an int, JSONException skips the
                // remaining assignments, while the fields already set above keep their new values.
                activity.checkupPoints = mData.getInt("daily_ckp_point");
                activity.referCode = mData.getInt("refer_code");
                activity.joinBonus = mData.getInt("join_bonus");
                activity.nameText.setText(mData.getString("fname"));
                activity.notice = mData.getString("notice");
                // The avatar loads on the first successful reply, then later replies skip it.
                if (!activity.avatarLoaded) {
                    String avatar = mData.getString("avatar");
                    Glide.with(activity)
                            .load(avatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_image)
                            .into(activity.profileImage);
                    activity.avatarLoaded = true;
                }
            } else {
                Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // This runs on every path, including parse failures, so the progress dialog always closes.
        activity.progressDialog.dialog.dismiss();
    }
}
