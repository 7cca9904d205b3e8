package com.opera.android.sync;

/**
 * Stand-in for the native sync engine (native library "om", which can't be had): what the engine
 * is told about one local tab.
 */
public class SyncedTabData {
    public final int id;
    public final long lastAccessTime;
    public final String title;
    public final String url;
    public final String originalUrl;

    public SyncedTabData(int id, long lastAccessTime, String title, String url, String originalUrl) {
        this.id = id;
        this.lastAccessTime = lastAccessTime;
        this.title = title;
        this.url = url;
        this.originalUrl = originalUrl;
    }
}
