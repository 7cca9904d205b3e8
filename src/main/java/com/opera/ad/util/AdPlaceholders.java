package com.opera.ad.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Images shown where an ad's own image failed to load.
 */
public enum AdPlaceholders {
    IMAGE_PLACEHOLDER(Color.LTGRAY);

    private final int color;
    private Bitmap bitmap;

    AdPlaceholders(int color) {
        this.color = color;
    }

    public synchronized Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
        }
        return bitmap;
    }
}
