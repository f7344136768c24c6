/*
 * Signs a user in. onClick rejects an empty email or password, then posts both as form parameters
 * to the login endpoint through the shared Volley queue. A reply without the error flag stores
 * email, hash and user id in LoginPrefs and opens the next screen. onCreate must run first: it
 * sets up App, LoginPrefs and the queue, and binds the two fields that onClick reads.
 * Server-reported errors and network failures both show a cancelable error dialog that leaves this
 * screen open.
 */
package com.beldaren.devdoubdx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.App;
import app.network.LoginPrefs;
import app.network.VolleyQueue;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beldaren.devdoubdx.activity.HomeActivity;
import com.beldaren.devdoubdx.activity.ReferSubmitActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with email and password; a new email makes the account, which then goes to the refer
 * code screen.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in onCreate and read on every tap, so onClick relies on onCreate having run.
     */
    public EditText emailInput;
    public EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this activity as App's static appContext, and init readies LoginPrefs and
        // VolleyQueue before any request is built.
        App.getInstance(this).init();
        setContentView(R.layout.activity_login);
        emailInput = findViewById(R.id.login_email);
        passwordInput = findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String email = emailInput.getText().toString().trim();
        final String password = passwordInput.getText().toString();
        // The checks stop at the first empty field, so with both empty only the email error shows,
        // and no request goes out.
        if (email.isEmpty()) {
            emailInput.setError("Email is Empty!");
            return;
        }
        if (password.isEmpty()) {
            passwordInput.setError("Password is Empty!");
            return;
        }
        // The final email and password are captured by the listener and by getParams, so the
        // values sent are the ones read at tap time.
        StringRequest request = new StringRequest(Request.Method.POST, "https://rewards.example/api/v1/login.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // An "error" of true shows the server's message and leaves the stored login
                    // unchanged. A reply without the "error", "hash" or "userid" keys throws
                    // JSONException, which is only logged, so nothing visible happens.
                    if (obj.getBoolean("error")) {
                        App.showError(LoginActivity.this, obj.getString("message"), true, false);
                        return;
                    }
                    LoginPrefs.getInstance(LoginActivity.this).saveLogin(email, obj.getString("hash"), obj.getInt("userid"));
                    // The reply's "new" flag picks the screen: true goes to refer-code entry,
                    // false to Home. finish() keeps Login out of the back stack.
                    startActivity(new Intent(LoginActivity.this, obj.getBoolean("new") ? ReferSubmitActivity.class : HomeActivity.class));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError's string form is appended straight after the fixed text.
                App.showError(LoginActivity.this, "Something Went Wrong!" + error, true, false);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley encodes this map as the POST form body.
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("password", password);
                return params;
            }
        };
        VolleyQueue.getInstance(this).addToRequestQueue(request);
    }
}
