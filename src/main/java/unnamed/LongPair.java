/*
 * Holds an immutable pair of longs; the package-visible constructor passes only the two longs to
 * the private one.
 */
package unnamed;

final class LongPair {
    public final long first;
    public final long second;

    private LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    LongPair(long first, long second, byte marker) {
        this(first, second);
    }
}
