package com.onesignal;

import android.content.Context;
import org.json.JSONObject;

/** Same package as the SDK: reaches its package-private constructors (same runtime package under Robolectric's classloader). */
public final class OneSignalTestAccess {
    public static OSNotificationController controller(Context c, JSONObject fcmPayload) {
        OSNotification n = new OSNotification(fcmPayload);
        // The time argument is in Unix seconds, so the milliseconds are divided by 1000.
        return new OSNotificationController(c, n, fcmPayload, false, true, System.currentTimeMillis() / 1000L);
    }
}
