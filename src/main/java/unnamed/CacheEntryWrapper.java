/*
 * Presents an in-memory HttpResponse2 as a cache entry whose size is its content length and whose
 * read returns that same object.
 */
package unnamed;

final class CacheEntryWrapper implements CacheEntry {
    private final HttpResponse2 entry;
    CacheEntryWrapper(HttpResponse2 entry) {
        this.entry = entry;
    }

    @Override
    public final long getSize() {
        return this.entry.getContentLength();
    }

    @Override
    public final void delete() {
    }

    @Override
    public final HttpResponse read() {
        return this.entry;
    }
}
