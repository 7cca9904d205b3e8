package unnamed;

/**
 * Merges two stored format versions by keeping the higher one.
 */
final class VersionFilter implements ConfigFilter.Merge {
    @Override
    public final Object merge(Object newValue, Object oldValue) {
        if (newValue instanceof Integer && oldValue instanceof Integer) {
            return Math.max((Integer) newValue, (Integer) oldValue);
        }
        return newValue != null ? newValue : oldValue;
    }
}
