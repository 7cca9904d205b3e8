package unnamed;

/**
 * A placement that won an open bid and waits to be loaded; releasing it gives the bid back.
 */
public abstract class PlacementValue extends PlacementEntry {
    /** The bid won for the placement. */
    public static final class Bid {
        public final String id;
        public final double price;

        public Bid(String id, double price) {
            this.id = id;
            this.price = price;
        }

        @Override
        public String toString() {
            return id + "@" + price;
        }
    }

    protected PlacementValue(PlacementConfig placement) {
        super(placement);
    }

    public abstract Bid getValue();

    public abstract void release();
}
