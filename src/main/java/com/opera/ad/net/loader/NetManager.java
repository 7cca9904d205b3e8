package com.opera.ad.net.loader;

import com.opera.ad.net.BaseManager;
import com.opera.ad.net.NetHandler;
import com.opera.ad.net.RequestDispatcher;
import com.opera.ad.net.callback.AdCallback;

public class NetManager extends BaseManager {
    public static NetManager getInstance() {
        return getInstance(NetManager.class);
    }

    private void enqueue(NetHandler handler) {
        RequestDispatcher.getInstance().dispatch(handler);
    }

    /**
     * 11 is the request type used without a body; 12 below is used with a data payload.
     */
    public void send(String url, AdCallback callback) {
        enqueue(new NetHandler(url, 11, callback));
    }

    public void send(String url, String data, AdCallback callback) {
        enqueue(new NetHandler(url, 12, data, callback));
    }

    /**
     * Clears the dispatcher's pending requests before stopping it. The dispatcher is shared, so
     * this affects every user of it, not only this manager.
     */
    public void release() {
        RequestDispatcher.getInstance().clear();
        RequestDispatcher.getInstance().stop();
    }
}
