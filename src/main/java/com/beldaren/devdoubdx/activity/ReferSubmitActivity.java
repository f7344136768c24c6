/*
 * Lets a logged-in user submit a referral code. After checking that the trimmed input is not
 * empty, it shows a progress dialog and queues a POST carrying the code. Response and error
 * handling go to listener classes that receive this activity. A user who is not logged in is sent
 * to the login screen and this activity is finished.
 */
package com.beldaren.devdoubdx.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import app.home.ReferSubmitErrorListener;
import app.home.ReferSubmitRequest;
import app.home.ReferSubmitResponseListener;
import app.network.LoginPrefs;
import app.network.VolleyQueue;

import com.beldaren.devdoubdx.LoginActivity;
import com.beldaren.devdoubdx.R;

public class ReferSubmitActivity extends AppCompatActivity implements View.OnClickListener{

    public EditText referInput;
    public Button submitButton;
    public ProgressDialog progressDialog;

    @Override
    @SuppressLint("HardwareIds")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_refer);
        // The guard runs after setContentView but before any view lookup. Returning early leaves
        // the fields null and attaches no click listener.
        if (!LoginPrefs.getInstance(this).isLoggedIn()) {
            finish();

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }

        referInput = findViewById(R.id.edittext_refer_input);
        submitButton = findViewById(R.id.submit_button);

        // Created once here and only shown in onClick; this class never dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The activity itself is the listener, so this identity check ignores clicks from any
        // other view routed here.
        if (v == submitButton) {
            if (isValid()) {
                // Trimmed, so " AB12 " is sent as "AB12"; whitespace-only input never gets here
                // because isValid rejects it.
                String ref = referInput.getText().toString().trim();

                progressDialog.show();
                ReferSubmitRequest request = new ReferSubmitRequest(this, Request.Method.POST, "https://rewards.example/api/v1/refer_submit.php",
                        new ReferSubmitResponseListener(this),
                        new ReferSubmitErrorListener(this),
                        ref);
                VolleyQueue.getInstance(this).addToRequestQueue(request);
            }
        }
    }

    /**
     * A passing check calls setError(null), so an error shown for earlier empty input does not
     * stay after the user fills the field.
     */
    private boolean isValid() {
        boolean valid = true;
        if (referInput.getText().toString().trim().isEmpty()) {
            referInput.setError("Refer is Empty!");
            valid = false;
        } else referInput.setError(null);
        return valid;
    }
}
