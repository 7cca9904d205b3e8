/*
 * Buffering sink built without an owner. It remembers the loading-state flags it receives and
 * reports one page state, marked updating, whose header is enabled while its list is empty. On
 * showLoading it clears owner4's queued list and command.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

final class EmptyListSink extends ArticleSinkBase {
    boolean received;
    boolean replaceAll;
    boolean keepPosition;

    @Override
    public final void showLoading() {
        owner4.queued = null;
        owner4.queuedCommand = null;
    }

    @Override
    public final void setLoadingState(boolean replaceAll, boolean keepPosition) {
        this.replaceAll = replaceAll;
        this.keepPosition = keepPosition;
        received = true;
    }

    @Override
    public final Collection<SyncSnapshot> getPageStates() {
        SyncSnapshot state;
        state = new SyncSnapshot();
        state.updating = true;
        state.headerState.enabled = current.isEmpty();
        return Collections.singletonList(state);
    }

    protected EmptyListSink() {
        super(null, (byte) 0);
    }

    /**
     * Not assigned by the constructor; showLoading dereferences it, so it must be set first.
     */
    ArticleLoader owner4;
    }
