/*
 * Bound service that hands out the binder of one CrashReportSyncAdapter shared by all instances of
 * the service. The adapter is built in onCreate and returned in onBind.
 */
package com.opera.android.ping;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.CrashReportSyncAdapter;

public class SyncService extends Service {
    private static final Object lock = new Object();
    private static CrashReportSyncAdapter syncAdapter = null;

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        // The static lock keeps concurrent onCreate calls from each building an adapter; only the
        // first one finds it null.
        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = new CrashReportSyncAdapter(getApplicationContext());
            }
        }
    }
}
