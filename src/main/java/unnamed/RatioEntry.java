package unnamed;

/**
 * Scroll control of a feed's ads: the speed limit in dp at which ads stop being inserted, and the
 * weight of each new speed sample in the running average.
 */
public final class RatioEntry {
    public final int index;
    public final double weight;

    public RatioEntry(int index, double weight) {
        this.index = index;
        this.weight = weight;
    }
}
