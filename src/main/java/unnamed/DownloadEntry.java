/*
 * Presents one item of a PageView as a ContextMenuTarget. The title, URL, path, MIME type and the
 * pause, delete and share capabilities are fixed at construction. Availability, removal and
 * cancelling are forwarded to the store together with the item's id and flags.
 */
package unnamed;

import android.text.TextUtils;

class DownloadEntry implements ContextMenuTarget {
    final PageView store;

    private final boolean pausable;
    private final boolean deletable;
    private final boolean shareable;
    private final boolean retryable;
    private final String title;
    private final String url;
    private final String path;
    private final String mimeType;
    /**
     * Together with flags, identifies the item to the store in isItemAvailable, removeItem and
     * cancelItem.
     */
    private final int itemId;
    private final int flags;


    DownloadEntry(PageView store, boolean pausable, boolean deletable, boolean shareable, boolean retryable, String title, String url, String path, String mimeType, int itemId, int flags) {
        super();
        this.store = store;
        this.pausable = pausable;
        this.deletable = deletable;
        this.shareable = shareable;
        this.retryable = retryable;
        this.title = title;
        this.url = url;
        this.path = path;
        this.mimeType = mimeType;
        this.itemId = itemId;
        this.flags = flags;
    }

    @Override
    public final boolean isPausable() {
        return this.pausable;
    }

    @Override
    public final boolean isDeletable() {
        return this.deletable;
    }

    @Override
    public final boolean isResumable() {
        // An entry never reports being resumable, whatever the store's state.
        return false;
    }

    @Override
    public final boolean isShareable() {
        return this.shareable;
    }

    @Override
    public final boolean hasUrl() {
        // False for both a null and an empty URL.
        return !TextUtils.isEmpty(this.url);
    }

    @Override
    public final boolean isSelected() {
        return false;
    }

    @Override
    public final boolean isAvailable() {
        // Asked of the store on each call, so the answer can change after construction.
        return this.store.isItemAvailable(this.itemId, this.flags);
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final String getPath() {
        return this.path;
    }

    @Override
    public final String getMimeType() {
        return this.mimeType;
    }

    @Override
    public final String getDisplayUrl() {
        // Returns the same value as getUrl.
        return this.url;
    }

    @Override
    public final void remove() {
        // Removal is left to the store; this entry keeps its fields afterwards.
        this.store.removeItem(this.itemId, this.flags);
    }

    @Override
    public final TabContentView getStore() {
        return this.store;
    }

    @Override
    public final void cancel() {
        this.store.cancelItem(this.itemId, this.flags);
    }
}
