package com.duapps.ad;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

/**
 * 获取 Id 和 Limited的
 * AdIdFetcher: 通过 Intent Bind Service 的方式获取
 * Google Advertising ID 和 boolean limit ad tracking.
 */

public final class AdIdFetcher {
    /**
     * Blocks until Google Play services delivers its binder, so it must run off the main thread.
     * Returns null if binding fails or any call to the service throws.
     */
    public static AdIdInfo getAdIdInfo(Context context2) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        AdIdInfo adIdInfo = null;
        // 准备创建连接
        AdIdServiceConnection adIdServiceConnection = new AdIdServiceConnection();
        // 连接的 Action
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // 创建连接
        if (context2.bindService(intent, adIdServiceConnection, 1)) {
            try {
                // Binder 只能取用一次
                if (adIdServiceConnection.bound) {
                    throw new IllegalStateException("Binder already consumed");
                }
                adIdServiceConnection.bound = true;
                // 获取 Google Play 返回的 Binder
                IBinder binder = adIdServiceConnection.binderQueue.take();
                // 将远程的 IBinder 转为代理
                AdIdServiceProxy service = new AdIdServiceProxy(binder);
                // 获取 id 和 isLimitAdTracking
                String id = service.getId();
                boolean isLimitAdTracking = service.isLimitAdTracking();
                adIdInfo = new AdIdInfo(id, isLimitAdTracking);
            } catch (Exception e) {
                return null;
            } finally {
                // The service is unbound on success and on failure, including the early return in
                // the catch block.
                context2.unbindService(adIdServiceConnection);
            }
        }
        return adIdInfo;
    }
}
