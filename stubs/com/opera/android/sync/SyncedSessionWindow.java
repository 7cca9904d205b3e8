package com.opera.android.sync;

/**
 * Stand-in for the native sync engine (native library "om", which can't be had): one window of a
 * synced session and its tabs.
 */
public class SyncedSessionWindow {
    public final String sessionTag;
    public final int windowId;
    final SyncedSessionTab[] tabs;

    public SyncedSessionWindow(String sessionTag, int windowId, SyncedSessionTab[] tabs) {
        this.sessionTag = sessionTag;
        this.windowId = windowId;
        this.tabs = tabs;
    }

    /** The tabs of a window of a session; none for an unknown window. */
    public static SyncedSessionTab[] nativeGetWindowTabs(String sessionTag, int windowId) {
        for (SyncedSessionWindow window : SyncedSession.nativeGetSessionWindows(sessionTag)) {
            if (window.windowId == windowId) {
                return window.tabs;
            }
        }
        return new SyncedSessionTab[0];
    }
}
