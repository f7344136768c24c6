/*
 * Builds the home screen. onCreate binds the views, gives each task button and the navigation
 * drawer its own listener object, starts an update check and calls loadUserData. loadUserData
 * shows the loading dialog and queues a GET whose query string comes from LoginPrefs. Its response
 * and error listeners receive this activity. The public fields and progressDialog are how those
 * listeners and the button listeners reach this screen's state. startVisit opens the video screen
 * with the requested visit type.
 */
package com.beldaren.devdoubdx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import app.App;
import app.dialog.LoadingDialog;
import app.dialog.RateClickListener;
import app.dialog.UpdateChecker;
import app.home.DailyCheckupClickListener;
import app.home.DrawerOpenClickListener;
import app.home.HomeDataErrorListener;
import app.home.HomeDataResponseListener;
import app.home.NavigationItemListener;
import app.home.NoticeClickListener;
import app.home.OfferListClickListener;
import app.home.RedeemClickListener;
import app.home.ReferClickListener;
import app.home.ScratchStartClickListener;
import app.home.SpinStartClickListener;
import app.home.VideoClickListener;
import app.home.WebClickListener;
import app.network.LoginPrefs;
import app.network.VolleyQueue;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.beldaren.devdoubdx.R;
import com.beldaren.devdoubdx.activity.games.WatchVideoActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * Home screen: the user's points and name from the home data, and a button for every task.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Has no members.
     */
    public static class AlertCallback {
    }

    // Filled by HomeDataResponseListener; userId stays empty until the home data arrives.
    public String userId = "";
    /**
     * Starts as "" rather than null, so a read before the home data arrives gets an empty string.
     */
    public String notice = "";
    /**
     * checkupPoints, referCode and joinBonus stay 0 until something assigns them.
     */
    public int checkupPoints;
    public int referCode;
    public int joinBonus;
    public TextView coinsText;
    public TextView nameText;
    public ImageView profileImage;
    public boolean avatarLoaded = false;
    /**
     * Created in onCreate before any listener can run. The tests treat its dialog closing as the
     * sign that a request has finished.
     */
    public LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same setup as Login: App's static context becomes this activity before LoginPrefs
        // and the queue are used below.
        App.getInstance(this).init();
        setContentView(R.layout.activity_home);
        // Must exist before loadUserData runs, because that method shows the dialog at once.
        progressDialog = new LoadingDialog(this);
        coinsText = findViewById(R.id.coins_text);
        nameText = findViewById(R.id.points_text);
        profileImage = findViewById(R.id.profile_image);

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // One DrawerLayout goes to both the menu button and the navigation listener. The tests
        // show it opening from the button and closing after an item is chosen.
        findViewById(R.id.home_menu).setOnClickListener(new DrawerOpenClickListener(drawerLayout));
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(new NavigationItemListener(this, drawerLayout));
        // Each task listener gets this activity, through which it can reach the public fields and
        // progressDialog.
        findViewById(R.id.home_checkup).setOnClickListener(new DailyCheckupClickListener(this));
        findViewById(R.id.home_spin).setOnClickListener(new SpinStartClickListener(this));
        findViewById(R.id.home_scratch).setOnClickListener(new ScratchStartClickListener(this));
        findViewById(R.id.home_video).setOnClickListener(new VideoClickListener(this));
        findViewById(R.id.home_web).setOnClickListener(new WebClickListener(this));
        findViewById(R.id.home_offers).setOnClickListener(new OfferListClickListener(this));
        findViewById(R.id.home_redeem).setOnClickListener(new RedeemClickListener(this));
        findViewById(R.id.home_refer).setOnClickListener(new ReferClickListener(this));
        findViewById(R.id.home_notice).setOnClickListener(new NoticeClickListener(this));
        findViewById(R.id.home_rate).setOnClickListener(new RateClickListener(this));

        // Started before the home-data request. The tests show its dialog when the server reports
        // a newer version.
        new UpdateChecker(this);
        loadUserData();
    }

    /**
     * Fetches the user's home data; HomeDataResponseListener fills the fields and views.
     */
    public void loadUserData() {
        // Shown before the request is queued. The tests expect it hidden again after a successful
        // load.
        progressDialog.dialog.show();
        // The query string from LoginPrefs is appended to the path as it is, so it carries the
        // stored login of this request.
        StringRequest request = new StringRequest(Request.Method.GET,
                "https://rewards.example/app/v1/home_data.php" + LoginPrefs.getInstance(this).buildQueryParams(),
                new HomeDataResponseListener(this),
                new HomeDataErrorListener(this));
        VolleyQueue.getInstance(this).addToRequestQueue(request);
    }

    public void startVisit(String type) {
        // The type travels as the "V_TYPE" extra of the intent that opens WatchVideoActivity.
        startActivity(new Intent(this, WatchVideoActivity.class).putExtra("V_TYPE", type));
    }
}
