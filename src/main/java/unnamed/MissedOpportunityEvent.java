package unnamed;

/**
 * Posted when an ad space could have shown an ad but none was ready; pid is the ad slot's id when
 * the space belongs to a configured slot, else null.
 */
public final class MissedOpportunityEvent {
    public final String name;
    public final String pid;
    public final AdStyleKind placementType;

    public MissedOpportunityEvent(String name, AdStyleKind placementType) {
        this(name, null, placementType);
    }

    public MissedOpportunityEvent(String name, String pid, AdStyleKind placementType) {
        this.name = name;
        this.pid = pid;
        this.placementType = placementType;
    }
}
