// Stand-in for the myTarget ad SDK's stat sender (the SDK is not served by any registry). Ad
// tracking is not rebuilt: the URLs are taken and nothing is sent.
package com.my.target;

import android.content.Context;

import java.util.List;

public final class StatSender {
    private StatSender() {
    }

    public static void send(List<String> urls, Context context) {
    }
}
