package unnamed;

import java.util.Comparator;

/**
 * Compares a pair of text ranges to sort them in ascending order.
 */
public final class RangeComparator implements Comparator<TextRange> {
    @Override
    public final int compare(TextRange lhs, TextRange rhs) {
        // Subtraction is safe for non-negative string offsets.
        return lhs.start - rhs.start;
    }
}
