package unnamed;

/**
 * Posted when an ad space could have shown an ad but none was ready.
 */
public final class MissedOpportunityEvent {
    public final String name;
    public final AdStyleKind placementType;

    public MissedOpportunityEvent(String name, AdStyleKind placementType) {
        this.name = name;
        this.placementType = placementType;
    }
}
