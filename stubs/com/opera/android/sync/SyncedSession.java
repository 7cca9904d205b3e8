package com.opera.android.sync;

/**
 * Stand-in for the native sync engine (native library "om", which can't be had): a browsing
 * session of another device of the signed-in account, as NativeSyncManager reports it.
 */
public class SyncedSession {
    public final String tag;
    public final String name;
    final SyncedSessionWindow[] windows;

    public SyncedSession(String tag, String name, SyncedSessionWindow[] windows) {
        this.tag = tag;
        this.name = name;
        this.windows = windows;
    }

    /** The windows of the session with this tag; none for an unknown tag. */
    public static SyncedSessionWindow[] nativeGetSessionWindows(String tag) {
        for (SyncedSession session : NativeSyncManager.getSyncedSessions()) {
            if (session.tag.equals(tag)) {
                return session.windows;
            }
        }
        return new SyncedSessionWindow[0];
    }
}
