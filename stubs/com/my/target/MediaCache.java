// Stand-in for the myTarget ad SDK's media cache (the SDK is not served by any registry): downloads a video into
// the app's cache directory and answers the cached file's path (null when it can't). It blocks: the
// SDK runs it on its background thread.
package com.my.target;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.IoUtils;

public final class MediaCache {
    private static final MediaCache INSTANCE = new MediaCache();

    private MediaCache() {
    }

    public static MediaCache getInstance() {
        return INSTANCE;
    }

    public Object loadData(String url, Context context) {
        File dir = new File(context.getCacheDir(), "mytarget_media");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, Integer.toHexString(url.hashCode()));
        if (file.isFile()) {
            return file.getAbsolutePath();
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                IoUtils.copy(in, out);
            } finally {
                connection.disconnect();
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            file.delete();
            Logger2.log("MediaCache: " + url + ": " + e.getMessage());
            return null;
        }
    }
}
