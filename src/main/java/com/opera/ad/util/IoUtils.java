package com.opera.ad.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers of the ad SDK.
 */
public final class IoUtils {
    private IoUtils() {
    }

    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
