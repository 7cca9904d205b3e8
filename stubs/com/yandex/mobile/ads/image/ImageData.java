// Stand-in for the Yandex mobile ads SDK's loaded image of an ad (the SDK is not served by any registry): its URL and bitmap.
package com.yandex.mobile.ads.image;

import android.graphics.Bitmap;

public final class ImageData {
    private final String url;
    private final Bitmap bitmap;

    public ImageData(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
