package com.my.target;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Converts sizes in dp to pixels for the screen of a context, and gives the SDK's views ids of
 * their own.
 */
public final class DisplayDimens {
    private final DisplayMetrics metrics;

    private DisplayDimens(DisplayMetrics metrics) {
        this.metrics = metrics;
    }

    public static DisplayDimens from(Context context) {
        return new DisplayDimens(context.getResources().getDisplayMetrics());
    }

    /** A view id not used by any other view of the app. */
    public static int newViewId() {
        return View.generateViewId();
    }

    public int dpToPx(int dp) {
        return (int) (dp * metrics.density + 0.5f);
    }

    public int dpToPx(float dp) {
        return (int) (dp * metrics.density + 0.5f);
    }
}
