/*
 * Flattens a session's tabs from all its windows into one array, in window order and then tab
 * order within each window, using the native session and window queries. A session with no windows
 * gives an empty array.
 */
package unnamed;

import com.opera.android.sync.SyncedSession;
import com.opera.android.sync.SyncedSessionTab;
import com.opera.android.sync.SyncedSessionWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SyncedSessionTabs {
    public static SyncedSessionTab[] getTabs(SyncedSession session) {
        SyncedSessionWindow[] windows = SyncedSession.nativeGetSessionWindows(session.tag);
        List<SyncedSessionTab> tabs = new ArrayList();
        for (SyncedSessionWindow window : windows) {
            tabs.addAll(Arrays.asList(SyncedSessionWindow.nativeGetWindowTabs(window.sessionTag, window.windowId)));
        }
        return tabs.toArray(new SyncedSessionTab[tabs.size()]);
    }
}
