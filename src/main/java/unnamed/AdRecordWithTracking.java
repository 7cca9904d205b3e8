/*
 * AdRecord that adds a timestamp, a count and a tag.
 */
package unnamed;

public final class AdRecordWithTracking extends AdRecord {

    public final long timestamp;
    public final int count;
    public final String tag;

    /**
     * Leaves the name null and uses AdStyleKind.DEFAULT as the format; the longer constructor
     * takes both explicitly.
     */
    public AdRecordWithTracking(String placementId, AdProvider key, long timestamp, int count, String tag) {
        super(placementId, key, null, AdStyleKind.DEFAULT);
        this.timestamp = timestamp;
        this.count = count;
        this.tag = tag;
    }

    public AdRecordWithTracking(String placementId, AdProvider key,
                                long timestamp, int count, String tag, String name, AdStyleKind format) {
        super(placementId, key, name, format);
        this.timestamp = timestamp;
        this.count = count;
        this.tag = tag;
    }
}
