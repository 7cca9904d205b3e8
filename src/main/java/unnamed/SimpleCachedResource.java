/*
 * Immutable CachedResource that holds its five values as given, keeping the data array reference
 * rather than a copy. withUrl and withTitle build a new instance from any CachedResource, changing
 * only that one value.
 */
package unnamed;

public final class SimpleCachedResource implements CachedResource {
    private final int id;
    private final String name;
    private final String url;
    private final byte[] data;
    private final boolean valid;

    public SimpleCachedResource(int id, String name, String url, byte[] data, boolean valid) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.data = data;
        this.valid = valid;
    }

    /**
     * Name-only form: id -1, an empty url, null data, and valid, so AbstractEntryList.prune keeps
     * it.
     */
    public SimpleCachedResource(String name) {
        this(name, "");
    }

    private SimpleCachedResource(String name, String url) {
        this(-1, name, url, null, true);
    }

    public static CachedResource withUrl(CachedResource pattern, String url) {
        return new SimpleCachedResource(pattern.getId(), pattern.getName(), url, pattern.getData(), pattern.isValid());
    }

    public static CachedResource withTitle(CachedResource pattern, String title) {
        return new SimpleCachedResource(pattern.getId(), title, pattern.getUrl(), pattern.getData(), pattern.isValid());
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final byte[] getData() {
        return this.data;
    }

    @Override
    public final boolean isValid() {
        return this.valid;
    }
}
