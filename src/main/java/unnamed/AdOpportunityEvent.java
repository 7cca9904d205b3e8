package unnamed;

/**
 * Posted when an ad is offered a chance to be shown: the ad network (SDK name), its placement,
 * the ad slot's id (null when the space has no configured slot) and the type of the ad space.
 */
public final class AdOpportunityEvent {
    public final String sdkName;
    public final String placementKey;
    public final String pid;
    public final AdStyleKind placementType;

    public AdOpportunityEvent(String sdkName, String placementKey, AdStyleKind placementType) {
        this(sdkName, placementKey, null, placementType);
    }

    public AdOpportunityEvent(String sdkName, String placementKey, String pid, AdStyleKind placementType) {
        this.sdkName = sdkName;
        this.placementKey = placementKey;
        this.pid = pid;
        this.placementType = placementType;
    }
}
