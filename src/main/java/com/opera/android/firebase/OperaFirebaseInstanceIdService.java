/*
 * When Firebase issues a new push token, re-queues token work for every push provider on the UI
 * thread: enabled providers are set to register and disabled ones to unregister.
 */
package com.opera.android.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.AppContext;
import unnamed.PushManager;
import unnamed.PushProvider;
import unnamed.TokenTaskState;
import unnamed.UiThreads;

public class OperaFirebaseInstanceIdService extends FirebaseMessagingService {

    @Override
    public void onNewToken(final String token) {
        UiThreads.post(new Runnable() {
            @Override
            public final void run() {
                PushManager manager = AppContext.getPushManager();
                // Runs inside the posted task, so this check sees the UI thread.
                UiThreads.checkThread();
                for (PushProvider provider : manager.providers.values()) {
                    provider.setTaskState(provider.isEnabled() ? TokenTaskState.REGISTER : TokenTaskState.UNREGISTER);
                }
            }
        });
    }
}
