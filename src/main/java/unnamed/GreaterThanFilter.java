/*
 * Filter that passes Long values strictly above a threshold.
 */
package unnamed;

final class GreaterThanFilter implements Filter {
    private final long threshold;

    GreaterThanFilter(long threshold) {
        this.threshold = threshold;
    }

    @Override
    public final boolean test(Object input) {
        long threshold = this.threshold;
        Long value = (Long) input;
        // The input must be a non-null Long. An equal value fails, and a null value throws when
        // unboxed.
        return value > threshold;
    }
}
