/*
 * Lets the Leanplum superclass handle each callback first, then adds app handling: incoming
 * messages are posted to PushMessageDispatcher on the UI thread, and send results update
 * NewsPushTracker retry state by message id.
 */
package com.opera.android.firebase;

import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.leanplum.LeanplumPushFirebaseMessagingService;

import unnamed.NewsPushTracker;
import unnamed.NotificationBundles;
import unnamed.PushMessageDispatcher;
import unnamed.UiThreads;

public class OperaFirebaseMessagingService extends LeanplumPushFirebaseMessagingService {

    private static final String TAG = OperaFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message); // Leanplum's receiver
        // When b is null but NotificationBundles.isNotification accepts a, b is built from a,
        // which also keeps such messages out of the dispatch below.
        if (message.b == null && NotificationBundles.isNotification(message.a)) {
            message.b = new RemoteMessage.Notification(message.a);
        }
        if (message.b == null && message.a() != null) {
            UiThreads.post(new PushMessageDispatcher(this, message));
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId); // Leanplum's receiver
        // Null or empty ids are ignored, both on success and on error.
        if (!TextUtils.isEmpty(msgId)) {
            NewsPushTracker.clearRetryState(msgId);
        }
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        super.onSendError(msgId, exception); // Leanplum's receiver
        if (!TextUtils.isEmpty(msgId)) {
            NewsPushTracker.retrySend(msgId);
        }
    }
}
