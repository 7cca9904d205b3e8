/*
 * Stand-in for the Leanplum SDK (a marketing-message service that cannot be reached here): only
 * the members the app calls. Nothing is sent anywhere; lets the app shape the notification of a push.
 */
package com.leanplum;

import android.app.Notification;
import android.os.Bundle;

import unnamed.NotificationBuilder;

public interface LeanplumPushNotificationCustomizer {
    void customize(NotificationBuilder builder, Bundle message);

    void customize(Notification.Builder builder, Bundle message, Notification.Style style);
}
