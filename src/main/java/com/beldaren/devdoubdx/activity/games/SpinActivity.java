/*
 * Runs a daily spin wheel with eight segments labelled 2 to 16. Button taps go to
 * SpinButtonClickListener and wheel results go to SpinWheelListener. showWinDialog builds the
 * result dialog, either a coin win or a bonus offer. Confirming a coin win shows an ad and starts
 * a five-second cooldown. When the cooldown finishes it counts the spin, saves it encoded under
 * "dribble001s", relabels the button and, if a claim is pending, posts an instant claim for
 * pendingCoins. A bonus win posts a bonus claim only when its ad is clicked.
 */
package com.beldaren.devdoubdx.activity.games;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;

import app.App;
import app.games.callbacks.SpinAdListener;
import app.games.callbacks.SpinButtonClickListener;
import app.games.callbacks.SpinErrorListener;
import app.games.callbacks.SpinRequest;
import app.games.callbacks.SpinRequestErrorListener;
import app.games.callbacks.SpinResponseListener;
import app.games.callbacks.SpinTokenListener;
import app.games.callbacks.SpinTokenRequest;
import app.games.callbacks.SpinWheelListener;
import app.dialog.ScreenHeader;
import app.network.LoginPrefs;
import app.network.VolleyQueue;

import com.beldaren.devdoubdx.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.ArrayList;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class SpinActivity extends AppCompatActivity {
    public TextView spinButton;
    public LuckyWheelView wheelView;
    public int spinCount = 0;
    /**
     * The defaults here are replaced in onCreate by intent extras that fall back to 0; a target of
     * 0 makes the button read "Claim" from the start.
     */
    public int target = 3;
    public int bonusCpc = 75;
    /**
     * Coin amount of the last confirmed normal win; the cooldown's onFinish sends this value in
     * the instant claim.
     */
    public int pendingCoins;
    public int token = 0;
    public LinearLayout layout;
    public CountDownTimer timer;
    public StartAppAd startAppAd;
    public RelativeLayout rootLayout;
    /**
     * Set by the first confirmed normal win; onFinish posts the instant claim only while this is
     * true.
     */
    public boolean instantClaimPending = false;
    // The bonus result shows an ad, and confirming it closes the screen.
    public boolean resultAd = true;
    public boolean resultMode = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance(this).init();
        setContentView(R.layout.activity_spin);
        App.loadAds(this);

        target = getIntent().getIntExtra("TARGET", 0);
        bonusCpc = getIntent().getIntExtra("BONUS_CPC", 0);
        token = getIntent().getIntExtra("TOKEN", 0);
        LoginPrefs loginPrefs = LoginPrefs.getInstance(this);
        // Reads the same "dribble001s" key that saveSpinCount writes, so decodeCount here reverses
        // encodeCount there and the count survives restarts.
        spinCount = loginPrefs.decodeCount(LoginPrefs.appContext.getSharedPreferences("loginShared1", MODE_PRIVATE).getString("dribble001s", null));
        new ScreenHeader(this, getString(R.string.daily_spin_header));

        spinButton = findViewById(R.id.spinButton);
        layout = findViewById(R.id.ad_layout);
        rootLayout = findViewById(R.id.root_layout);

        wheelView = findViewById(R.id.wheelView);
        // Eight segments with labels rising by 2 from 2 to 16, alternating the two wheel colors so
        // that neighbouring segments differ.
        ArrayList<LuckyItem> data = new ArrayList<>();
        int color1 = this.getResources().getColor(R.color.wheelColor1);
        int color2 = this.getResources().getColor(R.color.wheelColor2);
        LuckyItem item1 = new LuckyItem();
        item1.topText = "2";
        item1.color = color2;
        data.add(item1);
        LuckyItem item2 = new LuckyItem();
        item2.topText = "4";
        item2.color = color1;
        data.add(item2);
        LuckyItem item3 = new LuckyItem();
        item3.topText = "6";
        item3.color = color2;
        data.add(item3);
        LuckyItem item4 = new LuckyItem();
        item4.topText = "8";
        item4.color = color1;
        data.add(item4);
        LuckyItem item5 = new LuckyItem();
        item5.topText = "10";
        item5.color = color2;
        data.add(item5);
        LuckyItem item6 = new LuckyItem();
        item6.topText = "12";
        item6.color = color1;
        data.add(item6);
        LuckyItem item7 = new LuckyItem();
        item7.topText = "14";
        item7.color = color2;
        data.add(item7);
        LuckyItem item8 = new LuckyItem();
        item8.topText = "16";
        item8.color = color1;
        data.add(item8);

        wheelView.setData(data);
        wheelView.setRound(3);
        // With touch spinning off, the wheel turns only through the button listener.
        wheelView.setTouchEnabled(false);
        wheelView.setLuckyRoundItemSelectedListener(new SpinWheelListener(this));
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled again on every tick, so the button cannot start a new spin during the
                // five-second cooldown.
                spinButton.setEnabled(false);
                spinButton.setText((millisUntilFinished/1000)+"s");
            }

            @Override
            public void onFinish() {
                // The spin is counted only when the cooldown ends. After saving, the label becomes
                // "Claim" once the count reaches target; for example, with target 3 this happens
                // after the third cooldown.
                spinCount++;
                spinButton.setEnabled(true);
                spinButton.setText("Spin Here");
                saveSpinCount(spinCount);
                if(spinCount >= target) spinButton.setText("Claim");
                if(instantClaimPending){
                    SpinRequest req = new SpinRequest(SpinActivity.this,
                            Request.Method.POST,
                            "https://rewards-api.example/app/v1/spin_instant_claim.php",
                            new SpinTokenListener(SpinActivity.this),
                            new SpinRequestErrorListener(SpinActivity.this),
                            token, pendingCoins);
                    VolleyQueue.getInstance(SpinActivity.this).addToRequestQueue(req);
                }
            }
        };
        spinButton.setOnClickListener(new SpinButtonClickListener(this));

        // The same label rule runs at launch, so a saved count already at or past target shows
        // "Claim" straight away.
        if(spinCount >= target) spinButton.setText("Claim");

        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
    }

    /**
     * Encodes the count into the string stored under "dribble001s"; apply() writes in the
     * background, so the value may reach disk after this method returns.
     */
    public final void saveSpinCount(int spinCount) {
        LoginPrefs loginPrefs = LoginPrefs.getInstance(this);
        SharedPreferences.Editor editor = LoginPrefs.appContext.getSharedPreferences("loginShared1", MODE_PRIVATE).edit();
        editor.putString("dribble001s", loginPrefs.encodeCount(spinCount));
        editor.apply();
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops onFinish from touching the button or posting a claim after the
        // activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Builds a full-screen dialog with a transparent background; type 2 shows the survey text and
     * takes the bonus-ad path, and any other type shows the coin amount and takes the
     * instant-claim path.
     */
    public void showWinDialog(int coins, int type){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.spin_win_dialog);
        Button winButton = dialog.findViewById(R.id.proceedButton);
        if(type==2){
            winButton.setText("Go to Survey");
            TextView text = dialog.findViewById(R.id.text);
            text.setText(R.string.adssurvey_content);
        }
        else{
            TextView text = dialog.findViewById(R.id.text);
            text.setText("You have won "+ coins + " Coins");
        }
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        winButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(type==2) {
                    // The bonus claim is posted from adClicked, so it goes out only when the ad is
                    // clicked; hiding the ad or failing to show it just loads the next ad.
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            startAppAd.loadAd();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                        }

                        @Override
                        public void adClicked(Ad ad) {
                            SpinTokenRequest req = new SpinTokenRequest(SpinActivity.this,
                                    Request.Method.POST,
                                    "https://rewards-api.example/app/v1/spin_bonus_claim.php",
                                    new SpinResponseListener(SpinActivity.this),
                                    new SpinErrorListener(SpinActivity.this),
                                    token);
                            VolleyQueue.getInstance(SpinActivity.this).addToRequestQueue(req);
                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            startAppAd.loadAd();
                        }
                    });
                    Log.d("adsStartApp", "Call Bonus Ads");
                } else {
                    // Stored before the ad and the cooldown start, because the claim is sent later
                    // from onFinish and reads this field, not the coins argument.
                    pendingCoins = coins;
                    startAppAd.showAd(new SpinAdListener(SpinActivity.this));
                    // Flag and cooldown go together: the instant claim is posted only when the
                    // five-second timer ends.
                    instantClaimPending = true;
                    timer.start();
                    Log.d("adsStartApp", "Call Second Ads");
                }
            }
        });
        // Not cancelable, so the back button cannot close it; only the proceed button moves the
        // game forward.
        dialog.setCancelable(false);
        dialog.show();
    }
}
