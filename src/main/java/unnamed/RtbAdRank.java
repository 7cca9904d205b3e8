package unnamed;

/**
 * The rank that a bid response gave one real-time-bidding ad; null when it gave none. Ads without a
 * rank compare lower than ranked ones.
 */
final class RtbAdRank extends AdRank {
    final Integer rank;

    RtbAdRank(Integer rank) {
        this.rank = rank;
    }

    @Override
    public int compareTo(AdRank other) {
        // Like the other ranks, it only compares against its own kind.
        if (!(other instanceof RtbAdRank)) {
            throw new IllegalArgumentException("Comparing RtbAdRank against some other class.");
        }
        Integer otherRank = ((RtbAdRank) other).rank;
        if (rank == null || otherRank == null) {
            return rank == null ? (otherRank == null ? 0 : -1) : 1;
        }
        return Integer.compare(rank, otherRank);
    }

    @Override
    public String toString() {
        return "Rank: " + rank;
    }
}
