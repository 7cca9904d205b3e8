package com.opera.android.sync;

/**
 * Stand-in for the native sync engine (native library "om", which can't be had): one tab of a
 * synced session. preferredUrl is the URL to open, which may differ from the shown one.
 */
public class SyncedSessionTab {
    public final String title;
    public final String url;
    public final String preferredUrl;

    public SyncedSessionTab(String title, String url, String preferredUrl) {
        this.title = title;
        this.url = url;
        this.preferredUrl = preferredUrl;
    }
}
