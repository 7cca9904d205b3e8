/*
 * Schedules an analytics ping when the app package is replaced or power is connected.
 */
package com.opera.android.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.PingScheduler;

public class OSPPingReceiver extends BroadcastReceiver {

    private static final Set<String> relevantActions;
    static {
        final HashSet hashSet = new HashSet();
        relevantActions = hashSet;
        hashSet.addAll(Arrays.asList("android.intent.action.MY_PACKAGE_REPLACED", "android.intent.action.ACTION_POWER_CONNECTED"));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored; any other action, a null action included, fails the set
        // lookup.
        if (intent != null && relevantActions.contains(intent.getAction())) {
            PingScheduler.schedulePing();
        }
    }

}
