package unnamed;

/**
 * Merges two stored config timestamps by keeping the earlier one, so a config put together from
 * old and new preferences counts as old as its oldest part and is fetched again at the next check.
 */
final class EarliestTimestampMerge implements ConfigFilter.Merge {
    @Override
    public final Object merge(Object newValue, Object oldValue) {
        if (newValue instanceof Long && oldValue instanceof Long) {
            return Math.min((Long) newValue, (Long) oldValue);
        }
        return newValue != null ? newValue : oldValue;
    }
}
