/*
 * Integer rank for ads that compares only against other integer ranks.
 */
package unnamed;

public final class AdPriority extends AdRank {
    public final int rank;

    public AdPriority(int r) {
        this.rank = r;
    }

    /**
     * Reads the int rank; any other kind of rank throws.
     */
    public static int rankOf(AdRank rank) {
        if (rank instanceof AdPriority) {
            return ((AdPriority) rank).rank;
        }
        throw new IllegalArgumentException("rank is not an AdRankLegacy.");
    }

    @Override
    public final int compareTo(AdRank legacy) {
        if (legacy instanceof AdPriority) {
            // A lower rank sorts first, for example 2 before 5; any other AdRank subclass throws
            // instead of comparing.
            return Integer.compare(this.rank, ((AdPriority) legacy).rank);
        }
        throw new IllegalArgumentException("Comparing AdRankLegacy against some other class.");
    }

    @Override
    public final String toString() {
        return "Rank: " + this.rank;
    }
}
