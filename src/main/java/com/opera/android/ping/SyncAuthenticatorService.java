/*
 * Bound service that returns the binder of a StubAccountAuthenticator. The authenticator is
 * created in onCreate, which Android runs before onBind.
 */
package com.opera.android.ping;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.StubAccountAuthenticator;

public class SyncAuthenticatorService extends Service {
    private StubAccountAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent i) {
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        authenticator = new StubAccountAuthenticator(this);
    }
}
