/*
 * Runs startup as a chain of callbacks. FopLoader first delivers a status string. VpnChecker then
 * runs with its flag true only when that status is "1". A passing result reads the login state
 * from LoginPrefs to open Home or Login, and Splash then finishes.
 */
package com.beldaren.devdoubdx;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.App;
import app.dialog.FopLoader;
import app.dialog.VpnChecker;
import app.network.LoginPrefs;
import app.network.Tag;
import app.network.Token;

import com.beldaren.devdoubdx.activity.HomeActivity;

/**
 * Launcher: loads the FOP flag, runs the VPN rule, then opens Home when logged in, else Login.
 */
public class Splash extends AppCompatActivity {

    /**
     * Each loader gets its own callback type: VpnChecker takes a SplashCallback and FopLoader the
     * nested FopCallback.
     */
    public interface SplashCallback extends Token {
        void onVpnResult(boolean passed);

        interface FopCallback extends Tag {
            void onFopLoaded(String fopStatus);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance(this).init();
        new FopLoader(this, new SplashCallback.FopCallback() {
            @Override
            public void onFopLoaded(String fopStatus) {
                // "1".equals(...) returns false for a null status instead of throwing; any value
                // other than "1" also gives false.
                new VpnChecker(Splash.this, "1".equals(fopStatus), new SplashCallback() {
                    @Override
                    public void onVpnResult(boolean passed) {
                        // On a failed result this callback does nothing, so the splash stays open.
                        if (passed) {
                            boolean loggedIn = LoginPrefs.getInstance(Splash.this).isLoggedIn();
                            startActivity(new Intent(Splash.this, loggedIn ? HomeActivity.class : LoginActivity.class));
                            finish();
                        }
                    }
                });
            }
        });
    }
}
