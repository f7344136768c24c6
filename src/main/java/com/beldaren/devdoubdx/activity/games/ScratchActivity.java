/*
 * Runs a scratch-card game. Each card hides a random coin amount from 5 to 15, and revealing it
 * opens a result dialog. While the count is below the target, confirming a win shows an ad and
 * starts a five-second timer. When that timer finishes it counts the scratch, saves the count,
 * draws a fresh cover and, if a claim is pending, posts an instant claim for the stored reward. At
 * or past the target the dialog offers a bonus ad instead, and only a click on that ad posts a
 * bonus claim with the token.
 */
package com.beldaren.devdoubdx.activity.games;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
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
import app.games.callbacks.ScratchAdListener;
import app.games.callbacks.ScratchErrorListener;
import app.games.callbacks.ScratchRequest;
import app.games.callbacks.ScratchRequestErrorListener;
import app.games.callbacks.ScratchResponseListener;
import app.games.callbacks.ScratchTokenListener;
import app.games.callbacks.ScratchTokenRequest;
import app.dialog.ScreenHeader;
import app.network.LoginPrefs;
import app.network.VolleyQueue;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.beldaren.devdoubdx.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.Random;

public class ScratchActivity extends AppCompatActivity {
    public ScratchView scratchView;
    public LinearLayout layout;
    public int scratchCount = 0;
    /**
     * The defaults here are replaced in onCreate by intent extras that fall back to 0; with a
     * target of 0 every reveal takes the bonus path.
     */
    public int target = 3;
    public int bonusCpc = 75;
    public TextView coinText;
    /**
     * Coins fixed at the moment a normal win is confirmed; the instant claim sends this value, not
     * coins, because onFinish calls randomizeCoins before it builds the claim.
     */
    public int reward;
    public int token = 0;
    public int coins;
    public CountDownTimer timer;
    public StartAppAd startAppAd;
    public RelativeLayout rootLayout;
    /**
     * Set by the first normal win; onFinish posts the instant claim only while this is true.
     */
    public boolean instantClaimPending = false;
    // The bonus result shows an ad, and confirming it closes the screen.
    public boolean resultAd = true;
    public boolean resultMode = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance(this).init();
        setContentView(R.layout.activity_scratch);
        App.loadAds(this);

        target = getIntent().getIntExtra("TARGET", 0);
        bonusCpc = getIntent().getIntExtra("BONUS_CPC", 0);
        token = getIntent().getIntExtra("TOKEN", 0);
        LoginPrefs loginPrefs = LoginPrefs.getInstance(this);
        // The starting count is decoded from the string stored under "dribble00562" in the
        // "loginShared1" preferences.
        scratchCount = loginPrefs.decodeCount(LoginPrefs.appContext.getSharedPreferences("loginShared1", MODE_PRIVATE).getString("dribble00562", null));
        new ScreenHeader(this, getString(R.string.daily_scratch_header));

        layout = findViewById(R.id.ad_layout);
        coinText = findViewById(R.id.coin_text);
        rootLayout = findViewById(R.id.root_layout);

        // Five seconds in one-second ticks; the label shows whole seconds left, rounded down by
        // integer division.
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                coinText.setText("Next "+ millisUntilFinished/1000);
            }

            @Override
            public void onFinish() {
                // The scratch is counted only when the cooldown ends, so at reveal time
                // scratchCount holds the number of finished rounds.
                scratchCount++;
                LoginPrefs.getInstance(ScratchActivity.this).setScratchCount(scratchCount);
                randomizeCoins();
                // Clear the scratched area and draw the cover again for the next round
                int[] viewBounds = scratchView.getViewBounds();
                int left = viewBounds[0];
                int top = viewBounds[1];
                int right = viewBounds[2];
                int bottom = viewBounds[3];
                Paint paint = new Paint();
                // CLEAR mode erases every pixel inside the view bounds, so the old scratch strokes
                // are gone before the cover bitmap is drawn back.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                scratchView.canvas.drawRect(left, top, right, bottom, paint);
                scratchView.reset();
                scratchView.invalidate();
                // A zero fraction makes the new card start out fully covered.
                scratchView.revealedFraction = 0.0F;
                scratchView.canvas.drawBitmap(scratchView.coverBitmap, 0.0F, 0.0F, scratchView.bitmapPaint);
                scratchView.invalidate();
                if(instantClaimPending){
                    ScratchRequest req = new ScratchRequest(ScratchActivity.this,
                            Request.Method.POST,
                            "https://rewards-api.example/app/v1/scratch_instant_claim.php",
                            new ScratchTokenListener(ScratchActivity.this),
                            new ScratchErrorListener(ScratchActivity.this),
                            token, reward);
                    VolleyQueue.getInstance(ScratchActivity.this).addToRequestQueue(req);
                }
            }
        };

        scratchView = findViewById(R.id.scratch_view);
        scratchView.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView view) {
                // Type 2 (bonus) once the count reaches target, otherwise type 1. For example,
                // with target 3, scratchCount 3 gives 2 and scratchCount 2 gives 1.
                showWinDialog(coins, scratchCount >= target ? 2 : 1);
            }
        });

        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        randomizeCoins();

    }

    public final void randomizeCoins(){
        Random random = new Random();
        // nextInt(11) returns 0 to 10, so coins falls between 5 and 15 and the label is updated at
        // once.
        coins = random.nextInt(11) + 5;
        coinText.setText(coins+" Coin");
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops onFinish from touching views or posting a claim after the activity
        // is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Builds a full-screen dialog with a transparent background from spin_win_dialog; type 2 shows
     * the survey text and takes the bonus-ad path, and any other type shows the coin amount and
     * takes the instant-claim path.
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
                    // On the bonus path the claim is sent from adClicked, so it is posted only
                    // when the ad is clicked; hiding the ad or failing to show it just loads the
                    // next ad.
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
                            ScratchTokenRequest req = new ScratchTokenRequest(ScratchActivity.this,
                                    Request.Method.POST,
                                    "https://rewards-api.example/app/v1/scratch_bonus_claim.php",
                                    new ScratchResponseListener(ScratchActivity.this),
                                    new ScratchRequestErrorListener(ScratchActivity.this),
                                    token);
                            VolleyQueue.getInstance(ScratchActivity.this).addToRequestQueue(req);
                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            startAppAd.loadAd();
                        }
                    });
                    Log.d("adsStartApp", "Call Bonus Ads");
                } else {
                    App.getInstance(ScratchActivity.this).init();
                    // Saved before the ad and the timer start, since onFinish will redraw coins
                    // before it sends the claim.
                    reward = coins;
                    startAppAd.showAd(new ScratchAdListener(ScratchActivity.this));
                    // Flag and timer go together: the instant claim is posted only when the
                    // five-second countdown ends.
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
