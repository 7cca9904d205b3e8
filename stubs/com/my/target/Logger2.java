// Stand-in for the myTarget ad SDK's logger (the SDK is not served by any registry): the SDK's debug log.
package com.my.target;

public final class Logger2 {
    private Logger2() {
    }

    public static void log(String message) {
        DebugLog.log(message);
    }
}
