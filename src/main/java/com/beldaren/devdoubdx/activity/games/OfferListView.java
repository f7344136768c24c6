/*
 * Shows a list of offers loaded from the rewards server and handles a one-minute window around
 * opening an offer link. onResume fetches the list unless a link is already open. The timer's
 * first tick opens the stored link in an outside app and marks a visit in LoginPrefs. The timer's
 * finish posts a claim with token and listId and clears that mark. Coming back to the screen while
 * the visit mark is set and a link is open cancels the timer, so that claim is never posted.
 */
package com.beldaren.devdoubdx.activity.games;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import app.App;
import app.games.callbacks.OfferErrorListener;
import app.games.callbacks.OfferFailureListener;
import app.games.callbacks.OfferListLoadListener;
import app.games.callbacks.OfferRequest;
import app.games.callbacks.OfferResponseListener;
import app.offer.adapter.OfferAdapter;
import app.offer.adapter.OnOfferClickListener;
import app.dialog.LoadingDialog;
import app.dialog.ScreenHeader;
import app.model.Detail;
import app.network.LoginPrefs;
import app.network.VolleyQueue;

import com.beldaren.devdoubdx.R;

import java.util.ArrayList;

public class OfferListView extends AppCompatActivity implements OnOfferClickListener {

    public LoadingDialog loadingDialog;
    public ArrayList<Detail> details;
    public RecyclerView recyclerView;
    public OfferAdapter adapter;
    public TextView countText;
    public CountDownTimer timer;
    public String link;
    public String token;
    /**
     * True from the tick that opens the link until onFinish or onResume clears it; while it is
     * true, ticks do nothing and onResume skips reloading the list.
     */
    public boolean linkOpened = false;
    public boolean waiting = false;
    /**
     * Offer id sent with the claim in onFinish, together with token.
     */
    public int listId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance(this).init();
        setContentView(R.layout.activity_offer);

        new ScreenHeader(this, "Easy Rewards");

        countText = findViewById(R.id.countText);
        recyclerView = findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        details = new ArrayList<>();
        adapter = new OfferAdapter(this, this);
        loadingDialog = new LoadingDialog(this);

        // Counts 60 000 ms in 1 000 ms steps; the claim in onFinish goes out only if the whole
        // minute runs without cancel() being called.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("8080", "toaster: ");
                // Setting linkOpened on the first tick that passes this check keeps the other
                // ticks of the same minute from opening the link again.
                if(!linkOpened && !link.isEmpty()) {
                    linkOpened = true;
                    App.getInstance(OfferListView.this);
                    // Open the offer link outside the app and remember the visit; when no app
                    // opens it, the chooser tells the user so
                    if (App.appContext != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from
                        // App.appContext rather than from this activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            App.appContext.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Fallback when no activity matched: drop any target package and wrap
                            // the intent in a chooser, which also needs NEW_TASK for the same
                            // reason.
                            intent.setPackage(null);
                            App.appContext.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        LoginPrefs.getInstance(App.appContext).setRatVisit(true);
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                linkOpened = false;
                waiting = false;
                // After the full minute, post the claim for listId with the saved token;
                // OfferResponseListener and OfferErrorListener receive the result.
                OfferRequest req = new OfferRequest(OfferListView.this, Request.Method.POST,
                        "https://rewards-api.example/app/v1/offer_claim.php",
                        new OfferResponseListener(OfferListView.this),
                        new OfferErrorListener(OfferListView.this),
                        token, listId);
                VolleyQueue.getInstance(OfferListView.this).addToRequestQueue(req);
                // Clearing the visit mark here keeps a later onResume from treating this finished
                // claim as an early return.
                LoginPrefs.getInstance(OfferListView.this).setRatVisit(false);
            }
        };

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload only when no link is pending, so coming back from the opened link does not clear
        // details and refetch while the claim window runs.
        if(!linkOpened){
            loadingDialog.dialog.show();
            details.clear();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://rewards-api.example/app/v1/offer_list.php"
                    + LoginPrefs.getInstance(this).buildQueryParams(),
                    null, new OfferListLoadListener(this), new OfferFailureListener(this));
            VolleyQueue.getInstance(this).addToRequestQueue(request);
        }
        LoginPrefs.getInstance(this);
        // Visit mark set and link still open means the user returned before the minute ended, so
        // stopping the timer here skips onFinish and its claim.
        if(LoginPrefs.appContext.getSharedPreferences("loginShared1", MODE_PRIVATE).getBoolean("rat_visit", false) && linkOpened){
            timer.cancel();
            linkOpened = false;
            waiting = false;
        }
    }
}
