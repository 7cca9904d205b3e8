package com.opera.ad;

import com.opera.ad.net.callback.AdCallback;
import com.opera.ad.net.loader.NetManager;
import com.opera.ad.util.Logger;

/**
 * Sends an ad's tracker URLs (impressions and clicks) to the servers that count them.
 */
public final class RequestHelper {
    private static final String TAG = "RequestHelper";

    public void report(final String url, final AdOperationType type) {
        NetManager.getInstance().send(url, new AdCallback<String>() {
            @Override
            public void onSuccess(String value) {
                Logger.debug(TAG, type + " reported: " + url);
            }

            @Override
            public void onError(int code, String errorInfo) {
                Logger.error(TAG, type + " report failed (" + code + "): " + url);
            }
        });
    }
}
