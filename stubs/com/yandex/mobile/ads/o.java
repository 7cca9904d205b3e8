// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package com.yandex.mobile.ads;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.DisplayMetrics;

/** Platform and screen checks of the SDK's activity. */
public final class o {
    private o() {
    }

    /** Whether the platform is at least the given API level. */
    public static boolean c(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /** Whether the ad fits the screen held upright. */
    public static boolean a(Context context, AdSize size) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        float longSide = Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        return size == null || (size.getWidth() <= shortSide && size.getHeight() <= longSide);
    }

    /** Whether the ad fits the screen held sideways. */
    public static boolean b(Context context, AdSize size) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        float longSide = Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        return size == null || (size.getWidth() <= longSide && size.getHeight() <= shortSide);
    }

    /** The upright orientation to lock to. */
    public static int a(int currentOrientation) {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** The sideways orientation to lock to. */
    public static int b(int currentOrientation) {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
