// Stand-in for the AppsFlyer attribution SDK (com.appsflyer), which is not served: only the members
// that the app calls, written from those calls. No attribution server is reached.
package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the install referrer broadcast: keeps the referrer among the SDK's options.
 */
public class MultipleInstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            AppsFlyerProperties.getInstance().set("referrer", referrer);
        }
    }
}
