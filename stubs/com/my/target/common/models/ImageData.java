// Stand-in for the myTarget ad SDK's image model (the SDK is not served by any registry): an image
// URL with its size and the bitmap once loaded.
package com.my.target.common.models;

import android.graphics.Bitmap;

public final class ImageData {
    private final String url;
    private int width;
    private int height;
    private Bitmap bitmap;

    private ImageData(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public static ImageData newImageData(String url) {
        return new ImageData(url, 0, 0);
    }

    public static ImageData newImageData(String url, int width, int height) {
        return new ImageData(url, width, height);
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
    }
}
