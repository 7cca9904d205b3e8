/*
 * Wraps a placement config for ranking. getConfig returns its rank as an EventPayload for the
 * priority comparator.
 */
package unnamed;

public class PlacementEntry {
    public final PlacementConfig placement;

    public PlacementEntry(PlacementConfig placementConfig) {
        this.placement = placementConfig;
    }
    
    public EventPayload getConfig() {
        return (EventPayload) placement.rank;
    }
}
