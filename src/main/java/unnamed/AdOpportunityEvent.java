package unnamed;

/**
 * Posted when an ad is offered a chance to be shown: the ad network (SDK name), its placement and
 * the type of the ad space.
 */
public final class AdOpportunityEvent {
    public final String sdkName;
    public final String placementKey;
    public final AdStyleKind placementType;

    public AdOpportunityEvent(String sdkName, String placementKey, AdStyleKind placementType) {
        this.sdkName = sdkName;
        this.placementKey = placementKey;
        this.placementType = placementType;
    }
}
