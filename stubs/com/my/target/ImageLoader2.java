// Stand-in for the myTarget ad SDK's image loader (the SDK is not served by any registry): downloads ad images and
// puts their bitmaps into the image models, optionally keeping the files in the disk cache. It
// blocks: the SDK runs it on its background thread.
package com.my.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.my.target.common.models.ImageData;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.IoUtils;

public final class ImageLoader2 {
    private final List<ImageData> images;
    private boolean useDiskCache;

    private ImageLoader2(List<ImageData> images) {
        this.images = new ArrayList<>(images);
    }

    public static ImageLoader2 forImages(List<ImageData> images) {
        return new ImageLoader2(images);
    }

    public static ImageLoader2 forImage(ImageData image) {
        return new ImageLoader2(Collections.singletonList(image));
    }

    public ImageLoader2 useDiskCache(boolean useDiskCache) {
        this.useDiskCache = useDiskCache;
        return this;
    }

    public void load(Context context) {
        DiskCache2 cache = useDiskCache ? DiskCache2.init(context) : null;
        for (ImageData image : images) {
            if (image == null || image.getBitmap() != null) {
                continue;
            }
            byte[] data = download(image.getUrl());
            if (data == null) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            image.setBitmap(bitmap);
            if (cache != null && bitmap != null) {
                cache.put(image.getUrl(), data);
            }
        }
    }

    private static byte[] download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return IoUtils.toByteArray(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            DebugLog.log("ImageLoader2: " + url + ": " + e.getMessage());
            return null;
        }
    }
}
