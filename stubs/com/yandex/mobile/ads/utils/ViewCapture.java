// Stand-in for the Yandex mobile ads SDK's view capture (the SDK is not served by any registry): draws a laid-out view
// into a bitmap; null for a view without a size.
package com.yandex.mobile.ads.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class ViewCapture {
    private ViewCapture() {
    }

    public static Bitmap captureBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
