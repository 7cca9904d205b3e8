package unnamed;

/**
 * Key for a bitmap decoded from a file: equal for the same resolved path.
 */
final class BitmapCacheKey implements CacheKey {
    private final String path;

    BitmapCacheKey(String path) {
        this.path = path;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return path.equals(((BitmapCacheKey) o).path);
    }

    @Override
    public final int hashCode() {
        return path.hashCode();
    }
}
