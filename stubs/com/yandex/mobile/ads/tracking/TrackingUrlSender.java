// Stand-in for the Yandex mobile ads SDK's tracking url sender (the SDK is not served by any registry): requests the
// url once, in the background, and ignores the answer.
package com.yandex.mobile.ads.tracking;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class TrackingUrlSender {
    private TrackingUrlSender() {
    }

    public static void send(Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException | RuntimeException e) {
                    // A tracking ping that fails is not repeated.
                }
            }
        }, "TrackingUrlSender").start();
    }
}
