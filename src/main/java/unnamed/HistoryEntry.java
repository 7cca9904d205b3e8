/*
 * Holds one navigation history entry: its page data, a releasable handle, an id assigned by
 * HistoryList, and a scroll offset. update refreshes the handle and page fields in place, while
 * the id, payload and scroll offset stay as they were.
 */
package unnamed;

final class HistoryEntry implements CachedResource {
    public final ReleasableId handle;

    int id;
    String title;
    String referrer;
    String url;
    int flags;
    int state;
    byte[] payload;
    int scrollOffset;
    boolean dirty;
    long lastModified;


    HistoryEntry(long handle, int id, String title, String referrer, String url, int flags, int state, byte[] payload) {
        super();
        this.handle = new ReleasableId(handle);
        this.id = id;
        this.title = title;
        this.referrer = referrer;
        this.url = url;
        this.flags = flags;
        this.state = state;
        // A payload is kept only when it is exactly 12 bytes long; null or any other length stores
        // null.
        this.payload = (payload == null) || (payload.length != 12) ? null : payload;
    }

    /** An entry of a web view page's history: only its url and id. */
    HistoryEntry(String url, int id) {
        this(0L, id, null, null, url, 0, 0, null);
    }

    @Override
    public final int getId() {
        return this.id;
    }

    final void update(long handle, String title, String referrer, String url, int flags, int state) {
        this.handle.replace(handle);
        this.title = title;
        this.referrer = referrer;
        this.url = url;
        this.flags = flags;
        this.state = state;
    }

    @Override
    public final String getName() {
        return this.title;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final byte[] getData() {
        return this.payload;
    }

    @Override
    public final boolean isValid() {
        // Bit 2 of state marks an entry invalid. HistoryList.load writes 2 for resources that
        // report themselves invalid.
        return (this.state & 2) == 0;
    }
}
