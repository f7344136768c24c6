/*
 * Initialises the OneSignal push SDK when the application process starts.
 */
package com.beldaren.devdoubdx.app;

import android.app.Application;

import com.onesignal.OneSignal;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // push notification SDK setup
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_APP_ID");
    }
}
