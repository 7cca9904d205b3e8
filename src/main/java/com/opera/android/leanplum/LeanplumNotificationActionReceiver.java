/*
 * Handles a Leanplum push-notification action broadcast. When Leanplum's pre-handler returns a
 * non-null result, it posts a default level-0 request config whose delay is the time since the
 * intent's creation stamp. It then opens the browser with a push-notification origin and lets
 * Leanplum finish handling. Any other intent is ignored.
 */
package com.opera.android.leanplum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.leanplum.LeanplumPushService;

import unnamed.EventBus;
import unnamed.IntentOrigin;
import unnamed.IntentUtils;
import unnamed.LevelKind;
import unnamed.RequestConfigBuilder;
import unnamed.RequestConfigFactory;

public class LeanplumNotificationActionReceiver extends BroadcastReceiver {
    public LeanplumNotificationActionReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isPushNotificationTriggerAction = LeanplumPushService.preHandlePushNotification(context, intent) != null;

        if (isPushNotificationTriggerAction) {
            final RequestConfigBuilder builder = RequestConfigFactory.createWithDefaults(LevelKind.LEVEL_0);
            final long now = SystemClock.uptimeMillis();
            long created = now;
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // If the extra is missing, created stays equal to now, so the delay is 0. For
                // example, a stamp of 1000 read at 1500 gives a delay of 500 ms.
                created = bundle.getLong("c.o.a.lp.created", created);
            }
            EventBus.postOrDefer(builder.withDelay(now - created).config);

            final Intent startIntent = IntentUtils.createBrowserIntent(context, IntentOrigin.PUSH_NOTIFICATION);
            // A broadcast receiver's context is not an activity, so starting an activity from it
            // needs FLAG_ACTIVITY_NEW_TASK.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startIntent);

            LeanplumPushService.postHandlePushNotification(context, intent);
        }
    }
}
