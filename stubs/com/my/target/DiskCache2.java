// Stand-in for the myTarget ad SDK's disk cache of ad images (the SDK is not served by any registry): files in the
// app's cache directory, by url; there is none until the image loader has run with a context.
package com.my.target;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DiskCache2 {
    private static DiskCache2 instance;
    private final File dir;

    private DiskCache2(File dir) {
        this.dir = dir;
    }

    static synchronized DiskCache2 init(Context context) {
        if (instance == null) {
            File dir = new File(context.getCacheDir(), "mytarget");
            if (dir.isDirectory() || dir.mkdirs()) {
                instance = new DiskCache2(dir);
            }
        }
        return instance;
    }

    public static synchronized DiskCache2 getInstance() {
        return instance;
    }

    private File fileOf(String url) {
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    /** The cached file of the url, or null. */
    public File get(String url) {
        File file = fileOf(url);
        return file.isFile() ? file : null;
    }

    public void put(String url, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(fileOf(url))) {
            out.write(data);
        } catch (IOException e) {
            DebugLog.log("DiskCache2: " + e.getMessage());
        }
    }
}
