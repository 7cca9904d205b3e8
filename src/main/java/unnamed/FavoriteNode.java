/*
 * Base of the favorites tree. Each node knows its parent folder and its index there, holds change
 * listeners, and has one position listener. setPosition and setState update the single position
 * field and call the position listener only on a real change. The notify helpers send a fixed
 * event code to every change listener, and subclasses supply the identity, title, URL and flag
 * getters.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public abstract class FavoriteNode {

    public FavoriteFolder parent;
    /**
     * Called in registration order; a listener added twice is called twice.
     */
    private final List<FavoriteChangeListener> listeners = new LinkedList<>();

    public FavoritePositionListener positionListener;
    public int viewType = FavoriteItemType.DEFAULT;
    public int position = FavoriteItemState.DEFAULT;
    /**
     * Stays -1 while the node is detached; FavoriteFolder sets and resets it.
     */
    public int indexInParent = -1;

    final void notifyDataRefresh() {
        notifyListeners(this, FavoriteEvents.DATA_REFRESHED);
    }

    /** Sets the item state (a FavoriteItemState value); the same as setPosition. */
    public final void setState(int state) {
        setPosition(state);
    }

    public final void setPosition(int pos) {
        // Setting the current value again sends no notification.
        if (position != pos) {
            position = pos;
            if (positionListener != null) {
                positionListener.onPositionChanged(this, position);
            }
        }
    }

    public final void removeListener(FavoriteChangeListener listener) {
        listeners.remove(listener);
    }

    public abstract String getSubtitle();

    public final void addListener(FavoriteChangeListener listener) {
        listeners.add(listener);
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isFolder() {
        return false;
    }

    public abstract String getTitle();

    public abstract void setTitle(String title);

    public void postVisibility(boolean expanded) {
        // Folders override this to post a FolderChangedEvent instead.
        EventBus.post(new FavoriteStateEvent(this, expanded));
    }

    public abstract boolean isEditable();

    public abstract long getId();

    public boolean isRemovable() {
        return false;
    }

    public abstract FavoriteViewType getViewType();

    protected final void notifyListeners(FavoriteNode node, int eventType) {
        // The node is passed through as given, so a folder can report a change about itself to its
        // parent's listeners.
        for (FavoriteChangeListener listener : listeners) {
            listener.onFavoriteChanged(node, eventType);
        }
    }

    public boolean isPinned() {
        return false;
    }

    public abstract String getUrl();

    public abstract boolean isDeletable();

    public abstract boolean isSynced();

    final void notifyContentChanged() {
        notifyListeners(this, FavoriteEvents.CONTENT_CHANGED);
    }

    final boolean hasValidUrl() {
        // True only for removable nodes whose URL UrlUtils.isGoogle accepts. Nodes are not
        // removable unless a subclass overrides isRemovable.
        return isRemovable() && UrlUtils.isGoogle(getUrl());
    }

    public abstract String getDescription();

    final void notifyFavoriteReset() {
        notifyListeners(this, FavoriteEvents.RESET);
    }
}
