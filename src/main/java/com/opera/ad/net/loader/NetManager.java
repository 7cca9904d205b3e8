/*
 * Wraps a URL, and optionally a data string, with its callback in a NetHandler and adds it to
 * RequestQueue's network queue; release clears that queue and the image queue.
 */
package com.opera.ad.net.loader;

import com.opera.ad.net.InstanceCache;
import com.opera.ad.net.NetHandler;
import com.opera.ad.net.RequestQueue;
import com.opera.ad.net.callback.AdCallback;

public class NetManager extends InstanceCache {
    public static NetManager getInstance() {
        return getInstance(NetManager.class);
    }

    private void enqueue(NetHandler handler) {
        RequestQueue.getInstance().addNetRequest(handler);
    }

    public void send(String url, AdCallback callback) {
        enqueue(new NetHandler(url, 11, callback));
    }

    public void send(String url, String data, AdCallback callback) {
        enqueue(new NetHandler(url, 12, data, callback));
    }

    /**
     * Clears queued requests of both kinds, not only those added through send.
     */
    public void release() {
        RequestQueue.getInstance().clearNetQueue();
        RequestQueue.getInstance().clearImageQueue();
    }
}
