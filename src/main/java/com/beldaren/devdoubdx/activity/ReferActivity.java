/*
 * Shows the user's referral code and the join bonus passed in by the launching intent, and
 * attaches click listener classes to the code view and three buttons. shareReferral builds a
 * plain-text send intent containing the code and a store link for this package, then opens a
 * chooser.
 */
package com.beldaren.devdoubdx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.App;
import app.dialog.ScreenHeader;
import app.home.ReferCodeCopyClickListener;
import app.home.ReferFirstClickListener;
import app.home.ReferSecondClickListener;
import app.home.ReferThirdClickListener;

import com.beldaren.devdoubdx.R;

public class ReferActivity extends AppCompatActivity {

    public int referCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance(this).init();
        setContentView(R.layout.activity_refer);

        // Both extras default to 0 when absent, so a launch without them shows code 0 and a bonus
        // of 0.
        referCode = getIntent().getIntExtra("REFER", 0);
        int joinCode = getIntent().getIntExtra("JOIN_BONUS", 0);

        new ScreenHeader(this, "Invite a friend");

        TextView join = findViewById(R.id.offer_task_history_details_text);
        TextView refer = findViewById(R.id.offer_uid);
        refer.setText(String.valueOf(referCode));
        // %d takes the integer bonus; for example, JOIN_BONUS 50 reads "& Get 50 Coins".
        join.setText(String.format("Invite your friends or family member & Get %d Coins", joinCode));

        // Tapping the code goes to a copy listener, and each of the three buttons gets its own
        // listener bound to this activity.
        refer.setOnClickListener(new ReferCodeCopyClickListener(this));
        findViewById(R.id.refer_first).setOnClickListener(new ReferFirstClickListener(this));
        findViewById(R.id.refer_third).setOnClickListener(new ReferThirdClickListener(this));
        findViewById(R.id.refer_second).setOnClickListener(new ReferSecondClickListener(this));

    }

    /**
     * Reads referCode, which onCreate sets, so it only carries the real code after onCreate has
     * run. getPackageName makes the link point at whichever package is installed.
     */
    public final void shareReferral() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Share with your friends and family to money and gift card.\n\nMy Referrer Code - " + referCode + "\n\nDownload Link - \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Share via"));
    }

}
