/*
 * Hands the service binder from the bind callback to a waiting thread. onServiceConnected puts the
 * IBinder into binderQueue, and AdIdFetcher blocks on take() once bindService succeeds.
 * AdIdFetcher sets the bound flag so that one connection yields its binder only once.
 */
package com.duapps.ad;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 用于获取 Google Advertising Id 的 Service Connection
 */
final class AdIdServiceConnection implements ServiceConnection {
    /**
     * Binder 是否已被取用
     */
    boolean bound = false;
    final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>();

    public AdIdServiceConnection() {
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder iBinder) {
        try {
            // put on an unbounded LinkedBlockingQueue does not block the callback; it only wakes
            // the thread waiting in take().
            this.binderQueue.put(iBinder);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
