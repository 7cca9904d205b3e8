/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (no push service is reachable
 * here). A push is delivered by starting the service with an intent of action
 * "com.google.firebase.MESSAGING_EVENT" whose extras are the message; "message_type" set to
 * "send_event" or "send_error" (with "google.message_id") reports an upstream message instead.
 * Action "com.google.firebase.messaging.NEW_TOKEN" with extra "token" hands over a new token.
 * Each intent is handled on a background thread, one at a time.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handleIntent(intent);
                } finally {
                    stopSelfResult(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    /** Hands the intent's event to the matching callback. */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(extras.getString("token"));
            return;
        }
        if (!ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            return;
        }
        String type = extras.getString("message_type");
        String messageId = extras.getString("google.message_id");
        if ("send_event".equals(type)) {
            onMessageSent(messageId);
        } else if ("send_error".equals(type)) {
            onSendError(messageId, new Exception(extras.getString("error", "send_error")));
        } else {
            onMessageReceived(new RemoteMessage(extras));
        }
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
