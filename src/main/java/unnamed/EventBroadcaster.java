/*
 * Records events from the tab model, progress tracker, download manager and network monitor as
 * one-letter codes, and appends each code to the history of every live EventSession. Sessions are
 * held weakly, so an unreferenced session drops out. Each event callback unsubscribes from all
 * sources when no session remains. The first session triggers subscription and a replay of the
 * current state. Sessions that join later get a copy of the shared history, so each one sees the
 * codes recorded since subscription.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Collects and transmits session changes of any currently active feature session.
 */
final class EventBroadcaster implements ModelChangeListener, RequestDispatchListener, NetworkListener {

    /**
     * The keys are weak: an EventSession that nothing else references is dropped from this set by
     * garbage collection, even if complete was never called.
     */
    final Set<EventSession> sessions = Collections.newSetFromMap(new WeakHashMap<EventSession, Boolean>());
    /**
     * Read by EventSession.flushAll. It is true from the first addSession until unsubscribe.
     */
    boolean registered;

    /**
     * Every code recorded since subscribing. It is copied into sessions that join later and
     * cleared on unsubscribe.
     */
    private final List<Character> history = new ArrayList<>();

    /**
     * True only while the first session registers. Stage O reported while the progress listener is
     * being added is therefore recorded as 'o' rather than 'O'.
     */
    private boolean replaying;

    /**
     * Last seen network state, kept so that notifications changing neither flag are ignored.
     */
    private boolean online;
    private boolean roaming;

    private void record(char key) {
        history.add(key);
        for (EventSession session : sessions) {
            SessionData data = session.data;
            data.addHistory(key);
        }
    }

    /** Triggered when the tab model changes. */
    @Override
    public final void onChanged() {
        record('T');
        if (sessions.isEmpty()) {
            unsubscribe();
        }
    }

    /** Triggered when the current progress stage changes. */
    @Override
    public final void onProgress(int t) {
        char p;
        switch (t) {
            case TaskConfig.STAGE_I:
                p = 'i';
                break;
            case TaskConfig.STAGE_R:
                p = 'r';
                break;
            case TaskConfig.STAGE_UPPER_S:
                p = 'S';
                break;
            case TaskConfig.STAGE_LOWER_S:
                p = 's';
                break;
            case TaskConfig.STAGE_Y:
                p = 'y';
                break;
            case TaskConfig.STAGE_O:
                p = replaying ? 'o' : 'O';
                break;
            case TaskConfig.STAGE_A:
                p = 'a';
                break;
            case TaskConfig.STAGE_T:
                p = 't';
                break;
            case TaskConfig.STAGE_N:
                p = 'n';
                break;
            // Unknown stages are still recorded, as '.'.
            default:
                p = '.';
                break;
        }

        record(p);
        if (sessions.isEmpty()) {
            unsubscribe();
        }
    }

    /**
     * Registers a new session and subscribes to all sources when the first one arrives.
     */
    final void addSession(EventSession newSession) {
        // Each existing session gets one 'P', and the new session gets one 'P' per existing
        // session. With two live sessions, each of them gets 'P' and the newcomer gets 'PP'.
        for (EventSession session : sessions) {
            SessionData data = session.data;
            data.addHistory('P');

            data = newSession.data;
            data.addHistory('P');
        }

        // The session is added before subscribing, so the replayed 'T' and 'D' codes below reach
        // it through record. It also keeps onChanged from finding the set empty and unsubscribing.
        sessions.add(newSession);
        if (!registered) {
            registered = true;

            NetworkState state = AppContext.getNetworkMonitor().getState();
            online = state.isOnline();
            roaming = state.isRoaming();
            AppContext.getNetworkMonitor().addNetworkListener(this);

            replaying = true;

            TabModel tabs = AppContext.getTabModel();
            tabs.changeListeners.add(this);

            // Replays one 'T' for each level of the tab model's batchDepth.
            for (int i = 0; i < tabs.batchDepth; i++) {
                onChanged();
            }

            AppContext.getProgressTracker().addProgressListener(this);

            replaying = false;

            List<Download> downloads = AppContext.getDownloadManager().downloads;
            int t = 0;

            for (Download current : downloads) {
                if (current.isInProgress()) {
                    t++;
                }
            }

            // Records one 'D' per download already in progress; three running downloads record
            // 'DDD'.
            int downloadsUpdated = t;
            while (downloadsUpdated-- > 0) {
                record('D');
            }

            EventBus.register(this);
            return;
        }

        // A later session catches up on everything recorded since subscription.
        for (Character h : history) {
            newSession.data.addHistory(h);
        }
    }

    /** Triggered when a download's status changes. */
    @Subscribe
    public final void onLoadStatus(DownloadFinishedEvent event) {
        if (event.status == TaskState.IN_PROGRESS) {
            record('D');
        }
        if (sessions.isEmpty()) {
            unsubscribe();
        }
    }

    /** Triggered when the device's network state changes. */
    @Override
    public final void onNetworkChanged(NetworkState state) {
        boolean a = state.isOnline();
        boolean b = state.isRoaming();

        // Only a change in the online or roaming flag marks sessions as changed; the code history
        // is left untouched.
        if (a == this.online && b == this.roaming) {
            return;
        }

        this.online = a;
        this.roaming = b;

        for (EventSession session : sessions) {
            SessionData data = session.data;
            data.changed = true;
        }

        if (sessions.isEmpty()) {
            unsubscribe();
        }
    }

    final void unsubscribe() {
        EventBus.unregister(this);
        AppContext.getProgressTracker().removeProgressListener(this);
        AppContext.getTabModel().changeListeners.remove(this);
        AppContext.getNetworkMonitor().removeNetworkListener(this);

        // Clearing history and registered lets the next addSession subscribe afresh and replay the
        // current state.
        history.clear();
        registered = false;
    }
}
