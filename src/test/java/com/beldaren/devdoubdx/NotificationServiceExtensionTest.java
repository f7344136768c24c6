/*
 * Builds a OneSignal notification controller from a hand-made push payload and hands its received
 * event to NotificationServiceExtension. It then checks that the notification carries a
 * ContextHolder extender holding the test context, and that the alert text survived as the body.
 */
package com.beldaren.devdoubdx;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.network.ContextHolder;

import com.beldaren.devdoubdx.utils.NotificationServiceExtension;
import com.onesignal.OSNotificationController;
import com.onesignal.OneSignalTestAccess;

import org.json.JSONObject;
import org.junit.Test;

public class NotificationServiceExtensionTest extends AppTestBase {

    @Test
    public void handsTheNotificationBackWithTheContextExtender() throws Exception {
        JSONObject payload = new JSONObject().put("alert", "Your coins are waiting").put("title", "Rewards")
                .put("custom", new JSONObject().put("i", "n-1").toString());
        OSNotificationController controller = OneSignalTestAccess.controller(context, payload);

        new NotificationServiceExtension().remoteNotificationReceived(context, controller.getNotificationReceivedEvent());

        // The test waits for the extender to be set rather than assuming it is in place when
        // remoteNotificationReceived returns.
        waitFor(() -> controller.getNotificationJob().getNotification().getNotificationExtender() != null);
        ContextHolder extender = (ContextHolder) controller.getNotificationJob().getNotification().getNotificationExtender();
        assertSame(context, extender.context);
        assertTrue(controller.getNotificationJob().getNotification().getBody().contains("coins"));
    }
}
