package com.beldaren.devdoubdx.utils;

import android.content.Context;

import app.network.ContextHolder;
import c.k.j1;
import c.k.k1;
import c.k.q1;
import c.k.r2;

/**
 * Wraps each incoming event's k1 in a j1 that carries the receiving Context, then hands it back
 * through event.a.
 */
public class NotificationServiceExtension implements r2.q {

    @Override
    public void remoteNotificationReceived(Context context, q1 event) {
        k1 notification = event.d;

        k1 notificationBuilder = new j1(notification);

        ContextHolder contextHolder = new ContextHolder(context);
        notificationBuilder.a = contextHolder;

        event.a(notificationBuilder);
    }
}
