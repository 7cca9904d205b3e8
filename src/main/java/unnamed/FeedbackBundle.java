/*
 * Forms the root of the feedback tree with two keyed maps, one of per-placement feedback keyed by
 * numeric id and one of per-space feedback keyed by name. Both maps are registered as entries, so
 * the inherited toJson and merge cover them. Lookups create missing children that report changes
 * to the shared listener.
 */
package unnamed;

import com.google.gson.JsonElement;

public final class FeedbackBundle extends FeedbackGroup<Object> {
    public final PlacementFeedbackMap placementFeedbacks;
    public final SpaceFeedbackMap spaceFeedbacks;

    public FeedbackBundle(FeedbackListener listener) {
        super(listener);
        this.placementFeedbacks = new PlacementFeedbackMap(listener);
        this.spaceFeedbacks = new SpaceFeedbackMap(listener);
        this.put2("placementFeedbacks", this.placementFeedbacks);
        this.put2("spaceFeedbacks", this.spaceFeedbacks);
    }

    /**
     * Boxes the id to Long so it matches the keys PlacementFeedbackMap.keyOf produces when
     * reading.
     */
    public final PlacementFeedback getPlacementFeedback(long id) {
        return (PlacementFeedback) this.placementFeedbacks.getOrCreate(Long.valueOf(id), this.listener);
    }

    public final SpaceFeedback getSpaceFeedback(String name) {
        return (SpaceFeedback) this.spaceFeedbacks.getOrCreate(name, this.listener);
    }

    @Override
    public final void readFrom(JsonElement node) {
        // Reads the two arrays stored under the same names the constructor registers, which toJson
        // writes.
        this.placementFeedbacks.readFrom(node.getAsJsonObject().get("placementFeedbacks"));
        this.spaceFeedbacks.readFrom(node.getAsJsonObject().get("spaceFeedbacks"));
    }
}
