/*
 * Stand-in for the Leanplum SDK (a marketing-message service that cannot be reached here): only
 * the members the app calls. Nothing is sent anywhere; push actions are recognised by the "lpAction" category the app gives their intents.
 */
package com.leanplum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class LeanplumPushService {
    private static LeanplumPushNotificationCustomizer customizer;
    private static String registrationId;

    public static synchronized void setCustomizer(LeanplumPushNotificationCustomizer c) {
        customizer = c;
    }

    public static synchronized void setGcmRegistrationId(String token) {
        registrationId = token;
    }

    /** The push message of a notification action intent, null for any other intent. */
    public static Bundle preHandlePushNotification(Context context, Intent intent) {
        if (intent == null || !intent.hasCategory("lpAction")) {
            return null;
        }
        return intent.getExtras() != null ? intent.getExtras() : new Bundle();
    }

    public static void postHandlePushNotification(Context context, Intent intent) {
    }
}
