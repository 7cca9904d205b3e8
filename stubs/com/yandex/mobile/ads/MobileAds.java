// Stand-in for the Yandex mobile ads SDK's global settings (the SDK is not served by any registry).
package com.yandex.mobile.ads;

public final class MobileAds {
    private static boolean loggingEnabled;

    private MobileAds() {
    }

    public static void enableLogging(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
