package com.opera.android.sync;

import java.util.Date;

/**
 * Stand-in for the native sync engine (native library "om", which can't be had): a browsing
 * session of another device of the signed-in account, as NativeSyncManager reports it.
 */
public class SyncedSession {
    public final String tag;
    public final String name;
    final SyncedSessionWindow[] windows;
    /** When the other device last changed the session. */
    public final Date lastModified;

    public SyncedSession(String tag, String name, SyncedSessionWindow[] windows) {
        this(tag, name, windows, new Date());
    }

    public SyncedSession(String tag, String name, SyncedSessionWindow[] windows, Date lastModified) {
        this.tag = tag;
        this.name = name;
        this.windows = windows;
        this.lastModified = lastModified;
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
