// Stand-in for the DU ad SDK's version info (the SDK is not served by any registry).
package com.duapps.ad;

final class SdkInfo {
    static final String version = "1.2.2";

    private SdkInfo() {
    }
}
