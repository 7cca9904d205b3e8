/*
 * On the app-start broadcast, and only while PrivacyManager is enabled, refreshes the privacy
 * manager with the application context; other actions and a null intent are ignored.
 */
package com.opera.android.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppContext;
import unnamed.PrivacyManager;

public class FbBarReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.opera.android.action.APP_START".equals(action)
                    && PrivacyManager.isEnabled()) {
                AppContext.privacyManager().refresh(AppContext.getContext());
            }
        }
    }

}
