package com.opera.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the app's own push notification intents (refresh, remove) from notification clicks and
 * hands them to PushNotificationService.
 */
public class PushNotificationInternalReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationService.enqueue(context, intent);
    }
}
