/*
 * Stand-in for the Leanplum SDK (a marketing-message service that cannot be reached here): only
 * the members the app calls. Nothing is sent anywhere; receives the actions of its notifications; with no service behind it, it does nothing.
 */
package com.leanplum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LeanplumPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
