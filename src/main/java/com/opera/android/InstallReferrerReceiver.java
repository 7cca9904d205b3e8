/*
 * Handles an install-referrer broadcast. It schedules a task that saves the referrer extra under
 * install_referrer when present, logs it, forwards the same intent to AppsFlyer's
 * MultipleInstallBroadcastReceiver, and then triggers the scheduler. The static inReceiver flag
 * makes any delivery to this receiver during forwarding a no-op, so the forwarded call can't loop
 * back into this method.
 */
package com.opera.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.MultipleInstallBroadcastReceiver;
import com.opera.android.settings.SettingsManager;

import unnamed.AppInitializer;
import unnamed.DebugLog;
import unnamed.TaskScheduler;

/**
 * Stores the install referrer and forwards the broadcast to the AppsFlyer receiver.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    private static boolean inReceiver = false;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!inReceiver) {
            final String stringExtra = intent.getStringExtra("referrer");

            // The save runs later on the scheduler. A null extra is logged but never stored.
            TaskScheduler.schedule(new Runnable() {
                @Override
                public final void run() {
                    SettingsManager settings =
                            AppInitializer.getSettingsManager();
                    if (stringExtra != null) {
                        settings.setString("install_referrer", stringExtra);
                    }
                }
            }, 8388608);

            DebugLog.log("Install referrer: " + stringExtra);

            try {
                inReceiver = true;
                new MultipleInstallBroadcastReceiver().onReceive(context, intent);
            } finally {
                inReceiver = false;
            }

            TaskScheduler.trigger(32);
        }
    }

}
