/*
 * Runs a series of timed link visits for the type given in the V_TYPE extra ("video" or "web") and
 * reports each finished round to the server. The link list is fetched first, and the button stays
 * disabled until it arrives. Each tap starts one 60-second countdown. Its first tick opens the
 * link for the current round outside the app. onFinish increments the stored count and posts
 * either an instant or a bonus request carrying the TOKEN extra. The click handler, bonus dialog,
 * timer and onResume all share watchVideoCount, isRunning and the bonus fields, and onResume can
 * cancel a round before it is counted.
 */
package com.beldaren.devdoubdx.activity.games;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import app.App;
import app.dialog.ScreenHeader;
import app.games.callbacks.WatchVideoErrorListener;
import app.games.callbacks.WatchVideoRequest;
import app.games.callbacks.WatchVideoRequestErrorListener;
import app.games.callbacks.WatchVideoResponseListener;
import app.games.callbacks.WatchVideoTokenListener;
import app.games.callbacks.WatchVideoTokenRequest;
import app.network.LoginPrefs;
import app.network.VolleyQueue;
import com.beldaren.devdoubdx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchVideoActivity extends AppCompatActivity {

    /**
     * Number of rounds completed. It is read from prefs in onCreate, incremented in onFinish, and
     * also used as the index of the next link.
     */
    public int watchVideoCount = 0;
    /**
     * Target number of rounds. It stays 30 unless the server's link_count matches the number of
     * links received.
     */
    public int visitCount = 30;

    public TextView mainPoint, noteText, videoText;

    public List<String> links;
    public CountDownTimer timer;

    public String vType, buttonText;
    /**
     * Taken from the TOKEN extra, defaulting to 0, and sent with every completion request.
     */
    public int requestToken = 0;

    /**
     * Set on the first tick so that later ticks do not open the link again. It is cleared in
     * onFinish, or in onResume when a round is dropped.
     */
    public boolean isRunning = false;
    /**
     * Set only by the bonus dialog and never reset here, so every round after a bonus also goes to
     * the claim request.
     */
    public boolean isBonusCollected = false;

    /**
     * "not_delay" for the bonus at the target, "delay" for the bonus at every tenth round; sent
     * with the claim request.
     */
    public String bonusType;


    /**
     * Stores the encoded count under a key chosen by type. These keys must match the ones onCreate
     * reads back. Any other vType writes nothing.
     */
    public static void saveWatchCount(WatchVideoActivity activity, int count) {
        if (activity.vType.equals("video")) {
            LoginPrefs prefs = LoginPrefs.getInstance(activity);
            SharedPreferences.Editor editor = LoginPrefs.appContext.getSharedPreferences("loginShared1", MODE_PRIVATE).edit();
            editor.putString("78rating", prefs.encodeCount(count));
            editor.apply();
        } else if (activity.vType.equals("web")) {
            LoginPrefs prefs = LoginPrefs.getInstance(activity);
            SharedPreferences.Editor editor = LoginPrefs.appContext.getSharedPreferences("loginShared1", MODE_PRIVATE).edit();
            editor.putString("dribble001dsfaadm", prefs.encodeCount(count));
            editor.apply();
        }
    }

    /**
     * Clears the visit flag through setRatVisit(false), shows progress as count/target, and
     * enables the button again. At or past the target, for example 30/30, the label becomes Claim
     * Bonus.
     */
    public static void refreshUi(WatchVideoActivity activity) {
        LoginPrefs.getInstance(activity).setRatVisit(false);
        activity.mainPoint.setText(activity.watchVideoCount+"/"+activity.visitCount);
        activity.videoText.setEnabled(true);
        activity.videoText.setText(activity.buttonText);
        if (activity.watchVideoCount>=activity.visitCount){
            activity.videoText.setText("Claim Bonus");
        }
    }

    /**
     * type 2 marks the bonus at the target; any other value marks the tenth-round bonus. The bonus
     * round runs the same countdown as a normal round, and isBonusCollected sends its onFinish to
     * the claim request.
     */
    public void showBonusDialog(final int type) {
        Dialog dialog = new Dialog(WatchVideoActivity.this);
        dialog.setContentView(R.layout.d_bonus);

        Button aReturn = dialog.findViewById(R.id.d_task_claim);
        TextView textView2 = dialog.findViewById(R.id.d_txt_notice);

        aReturn.setText("Collect Bonus");
        textView2.setText(R.string.watch_colloct_bonus);

        // requireNonNull throws if the dialog has no window; the layout is then set to fill the
        // screen.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        aReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type == 2) {
                    bonusType = "not_delay";
                } else {
                    bonusType = "delay";
                }
                isBonusCollected = true;
                Log.d("adsStartApp", bonusType);
                timer.start();
            }
        });

        // Back cannot dismiss the dialog, so the button is the only way out, and it always starts
        // the timer.
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.a_watch_video);

        App.getInstance(this).init();

        requestToken = getIntent().getIntExtra("TOKEN", 0);
        // A missing extra makes the switch on a null String throw. A value other than "web" or
        // "video" leaves buttonText null and the count at 0.
        vType = getIntent().getStringExtra("V_TYPE");

        switch (vType) {
            case "web": {
                LoginPrefs prefs = LoginPrefs.getInstance(this);
                watchVideoCount = prefs.decodeCount(LoginPrefs.appContext.getSharedPreferences("loginShared1", MODE_PRIVATE).getString("dribble001dsfaadm", null));
                buttonText = "Visit Task";
                break;
            }
            case "video": {
                LoginPrefs prefs = LoginPrefs.getInstance(this);
                watchVideoCount = prefs.decodeCount(LoginPrefs.appContext.getSharedPreferences("loginShared1", MODE_PRIVATE).getString("78rating", null));
                buttonText = "Watch Video";
                break;
            }
        }


        new ScreenHeader(this, buttonText);

        mainPoint = findViewById(R.id.tv_watchVideo_maincount);
        videoText = findViewById(R.id.btn_watchVideo);
        TextView visitXml = findViewById(R.id.tv_watchVideo_watchCount);
        noteText = findViewById(R.id.tv_watchVideo_notice);

        // Stays disabled until the link request calls refreshUi; with an empty or failed response
        // it never becomes enabled.
        videoText.setEnabled(false);
        videoText.setText(buttonText);

        visitXml.setText(buttonText);

        links = new ArrayList<>();
        // Loads the links for this vType. If the server reports an error, sends no links or the
        // JSON fails to parse, the button stays disabled.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.example/app/v1/visit_links.php?type=" + vType, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    boolean error = jsonObject.getBoolean("error");

                    if (!error) {
                        int linkCount = jsonObject.getInt("link_count");
                        JSONArray jsonArray = jsonObject.getJSONArray("links");

                        // The array order becomes the round order, because rounds pick their link
                        // by watchVideoCount.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject linkObj = jsonArray.getJSONObject(i);
                            String linkId = linkObj.getString("link");
                            links.add(linkId);
                        }

                        // visitCount takes the list size only when it equals link_count. On a
                        // mismatch the old target stays, and the button is still enabled if links
                        // came.
                        if (linkCount == links.size()) {
                            visitCount = links.size();
                        } else {
                            Toast.makeText(WatchVideoActivity.this, "Link Count Problem!", Toast.LENGTH_SHORT).show();
                        }
                        if (!links.isEmpty()) refreshUi(WatchVideoActivity.this);
                        noteText.setText(jsonObject.getString("notice"));
                    } else {
                        Toast.makeText(WatchVideoActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(WatchVideoActivity.this, "Exception" + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(WatchVideoActivity.this, volleyError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        VolleyQueue.getInstance(this).addToRequestQueue(stringRequest);

        // Created once and reused; each start() runs a fresh 60 s countdown with 1 s ticks.
        timer = new CountDownTimer(60 * 1000, 1000) {

            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {

                // Integer division truncates, so 44999 ms shows as "Wait 44".
                long sec = millisUntilFinished / 1000;
                videoText.setText("Wait " + sec);

                String msg = "none";
                // Toasts at every multiple of 5 (for example "Wait 45 second") and "Finished" at
                // 1; other ticks use the "none" marker and show nothing.
                if (sec == 1) {
                    msg = "Finished";
                } else if ((sec % 5) == 0) {
                    msg = "Wait " + sec + " second";
                }
                if (!msg.equals("none")) {
                    Toast.makeText(WatchVideoActivity.this, msg, Toast.LENGTH_SHORT).show();
                }


                // Only the first tick of a round opens a link and disables the button.
                if (!isRunning) {
                    isRunning = true;
                    videoText.setEnabled(false);

                    // The count is the number of rounds already done, so it is the index of this
                    // round's link. The bonus round at the target opens the last link again.
                    String s = links.get(Math.min(watchVideoCount, links.size() - 1));

                    if (vType.equals("video")) {
                        try {
                            // Tries the YouTube app scheme first; if no app handles it, the same
                            // id opens as a web watch URL.
                            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://" + s));
                            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(appIntent);
                        } catch (ActivityNotFoundException ex) {
                            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtube.com/watch?v=" + s));
                            startActivity(webIntent);
                        }
                        // Marks the visit as open; refreshUi resets it when the round finishes.
                        LoginPrefs.getInstance(WatchVideoActivity.this).setRatVisit(true);
                    } else if (vType.equals("web")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Prefers Chrome. If Chrome is not installed, the package is cleared and
                        // any browser can handle the URL.
                        intent.setPackage("com.android.chrome");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent.setPackage(null);
                            startActivity(intent);
                        }
                        LoginPrefs.getInstance(WatchVideoActivity.this).setRatVisit(true);
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            public void onFinish() {
                isRunning = false;
                // Incremented and saved before refreshUi so the label shows the new value; for
                // example 29 becomes 30, showing "30/30" and Claim Bonus.
                watchVideoCount++;
                saveWatchCount(WatchVideoActivity.this, watchVideoCount);
                refreshUi(WatchVideoActivity.this);
                // Bonus rounds post the token and bonusType to the claim URL; plain rounds post
                // only the token to the instant URL.
                if (isBonusCollected) {
                    int token = requestToken;
                    String type = bonusType;
                    WatchVideoRequest stringRequest = new WatchVideoRequest(WatchVideoActivity.this, Request.Method.POST,
                            "https://api.example/app/v1/visit_claim.php",
                            new WatchVideoResponseListener(WatchVideoActivity.this),
                            new WatchVideoErrorListener(WatchVideoActivity.this), token, type);
                    VolleyQueue.getInstance(WatchVideoActivity.this).addToRequestQueue(stringRequest);
                } else {
                    int token = requestToken;
                    WatchVideoTokenRequest stringRequest = new WatchVideoTokenRequest(WatchVideoActivity.this, Request.Method.POST,
                            "https://api.example/app/v1/visit_instant.php",
                            new WatchVideoTokenListener(WatchVideoActivity.this),
                            new WatchVideoRequestErrorListener(WatchVideoActivity.this), token);
                    VolleyQueue.getInstance(WatchVideoActivity.this).addToRequestQueue(stringRequest);
                }
            }
        };
        videoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain round runs when the count is below the target and not a nonzero multiple
                // of 10. At 10 or 20 the delay dialog shows first. At the target the first branch
                // wins even though 30 % 10 is 0, so the dialog gets type 2. A count past the
                // target, or a tap during a round, falls to the else branch.
                if (!isRunning && watchVideoCount <= visitCount) {
                    if ((watchVideoCount >= visitCount)) {
                        Toast.makeText(WatchVideoActivity.this, "Watch and Click on Ads", Toast.LENGTH_LONG).show();
                        showBonusDialog(2);
                    } else if (watchVideoCount > 0 && (watchVideoCount % 10) == 0) {
                        Log.d("8080", "validateClaim: delay bonus");
                        showBonusDialog(1);
                    } else {
                        timer.start();
                    }
                } else {
                    // Past the target, the stored count is set to 1 and the screen closes.
                    saveWatchCount(WatchVideoActivity.this, 1);
                    finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelled so that onFinish cannot fire after destruction and post requests for this
        // activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called before LoginPrefs.appContext is read, as at every other prefs access here.
        LoginPrefs.getInstance(this);
        // If the stored "rat_visit" flag is true on return, the countdown is cancelled, so
        // onFinish does not run and the round is neither counted nor reported; a round that was
        // running is dropped and the button is ready for a new one.
        if (LoginPrefs.appContext.getSharedPreferences("loginShared1", MODE_PRIVATE).getBoolean("rat_visit", false)) {
            timer.cancel();
            if (isRunning) {
                isRunning = false;
                refreshUi(this);
            }
        }
    }
}
