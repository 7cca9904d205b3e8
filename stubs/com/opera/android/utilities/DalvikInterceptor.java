// Stand-in for the app's native method-hooking helper (part of its native library, which can't be
// had): it swapped the code of a framework method for one of the app's on the old Dalvik VM. This
// VM offers no such hook, so every hook request is refused and callers keep the framework's own
// methods, as they do on a VM where hooking fails.
package com.opera.android.utilities;

import android.os.Build;

import java.lang.reflect.Method;

public final class DalvikInterceptor {
    private DalvikInterceptor() {
    }

    /** Whether the app runs in an emulator (where the hooks are never tried). */
    public static boolean isEmulatorDevice() {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || "goldfish".equals(hardware) || "ranchu".equals(hardware);
    }

    /**
     * Makes calls of target run replacement; returns the method that still runs the original
     * code, or null when the hook could not be made.
     */
    public static Method hookMethod(Method target, Method replacement) {
        return null;
    }

    /** Makes calls of target run replacement for good; false when that could not be done. */
    public static boolean overrideMethod(Method target, Method replacement) {
        return false;
    }

    /** Like hookMethod: the original's method, or null when no hook was made. */
    public static Method interceptOrNull(Method target, Method replacement) {
        return null;
    }
}
