// Stand-in for the Mintegral ad SDK's constants (the SDK is not served by any registry). The ad
// network's servers are not reached from here: no host is named.
package com.mintegral.msdk.base.common;

public final class CommonConst {
    public static final String HOST = "";
    public static final String FALLBACK_HOST = "";

    private CommonConst() {
    }
}
