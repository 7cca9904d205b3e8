/*
 * Base record of an ad event: placement id, creative id and timestamp, all fixed at construction
 * and read as public fields.
 */
package unnamed;

/**
 * The base for all our ad events.
 */
public class AdEventBase {
    public final String placementId;
    public final String creativeId;
    public final long timestamp;

    public AdEventBase(String placementId, String creativeId, long timestamp) {
        this.placementId = placementId;
        this.creativeId = creativeId;
        this.timestamp = timestamp;
    }
}
