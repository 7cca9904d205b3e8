// Stand-in for the DU ad SDK's settings (the SDK is not served by any registry): the user agent of
// its click client is the system's.
package com.duapps.ad;

final class AdSettings {
    static String userAgent = System.getProperty("http.agent");

    private AdSettings() {
    }
}
