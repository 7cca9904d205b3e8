/*
 * Rank made of two price parts, ordered by their sum and printed as dollars.
 */
package unnamed;

import java.text.DecimalFormat;

public final class EventPayload extends AdRank {
    /**
     * Created on the first toString call and shared by all instances afterwards.
     */
    private static DecimalFormat formatter;
    public final double high;
    public final double low;
    /** The whole amount, low plus high: the eCPM that stats add up. */
    public final double value;
    public EventPayload(double l, double h) {
        this.low = l;
        this.high = h;
        this.value = l + h;
    }

    public final int compareRank( AdRank other) {
        if (!(other instanceof EventPayload)) {
            throw new IllegalArgumentException("Comparing incompatible rank types");
        }
        EventPayload otherRank = (EventPayload) other;
        // Compares by low plus high; for example, (1.0, 0.5) ranks above (0.7, 0.7) because 1.5 is
        // greater than 1.4.
        return Double.compare(this.low + this.high, otherRank.low + otherRank.high);
    }

    @Override
    public final int compareTo(AdRank obj) {
        return compareRank(obj);
    }
    @Override
    public final String toString() {
        if (formatter == null) {
            formatter = new DecimalFormat("#.##");
        }
        DecimalFormat d = formatter;
        // Shows at most two decimals, so low 1.234 and high 0.5 print as "Rank: ($1.23 + $0.5)".
        return "Rank: ($" + d.format(this.low) + " + $" + d.format(this.high) + ")";
    }
}
