package unnamed;

/**
 * Placement id and style for one ad request.
 */
public final class AdRequestArgs {
    public final AdStyleKind adData;
    public final String placementId;

    public AdRequestArgs(String pId, AdStyleKind aSize) {
        placementId=pId;
        adData=aSize;
    }
}
