package com.opera.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Once the user unlocks the device, shows the push notifications that waited for it.
 */
public class PushNotificationSystemReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            PushNotificationService.enqueue(context, PushNotificationService.buildProcessPendingIntent(context));
        }
    }
}
