/*
 * Tracks one tab's type, its navigation kind, a stop time and flags. copy() carries over only the
 * type, the state and fromUser, so the copy gets a new creation time and has no stop time.
 */
package unnamed;

public class TabState {
    public final TabType type;

    TabStateKind state;
    boolean fromUser;
    Long stoppedAt;
    boolean loaded;
    int retryCount;
    final long createdAt = System.currentTimeMillis();

    public TabState(TabType type) {
        this.type = type;
        this.state = TabStateKind.Empty;
    }


    TabState(TabType type, TabStateKind state) {
        this.type = type;
        this.state = state;
    }

    final TabState copy() {
        TabState copy = new TabState(type, state);
        copy.fromUser = fromUser;
        return copy;
    }

    public final void markStopped() {
        // The first stop time is kept, and later calls leave it unchanged.
        if (this.stoppedAt != null) return;
        stoppedAt = System.currentTimeMillis();
    }
}
