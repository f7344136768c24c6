package com.beldaren.devdoubdx.app;

import android.app.Application;

import c.k.r2;

/**
 * Runs once per process, before any activity is created.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // push notification SDK setup
        r2.y(this);
        r2.L("YOUR_APP_ID");
    }
}
