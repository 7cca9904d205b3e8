// Stand-in for the DU ad SDK's build config (the SDK is not served by any registry): a release build.
package com.duapps.ad;

final class BuildConfig {
    static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
