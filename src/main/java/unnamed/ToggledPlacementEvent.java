package unnamed;

/**
 * A placement stats event whose entries are recorded in ascending or descending order. Posted on
 * the bus; the stats handler records it.
 */
public final class ToggledPlacementEvent extends PlacementEvent {
    public final boolean ascending;

    public ToggledPlacementEvent(boolean ascending) {
        this.ascending = ascending;
    }
}
