package unnamed;

/**
 * A placement stats event whose entries are recorded unsorted. Posted on the bus; the stats
 * handler records it.
 */
public final class FixedPlacementEvent extends PlacementEvent {
}
