package com.beldaren.devdoubdx.utils;

import android.content.Context;

import app.network.ContextHolder;
import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

/**
 * Wraps each incoming event's notification in a mutable copy that carries the receiving Context,
 * then hands it back through event.complete.
 */
public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event) {
        OSNotification notification = event.getNotification();

        OSMutableNotification notificationBuilder = notification.mutableCopy();

        ContextHolder contextHolder = new ContextHolder(context);
        notificationBuilder.setExtender(contextHolder);

        event.complete(notificationBuilder);
    }
}
