/*
 * Keys placement groups by a long read from each element's id field, creating a PlacementFeedback
 * for ids not seen before.
 */
package unnamed;

import com.google.gson.JsonElement;

public final class PlacementFeedbackMap extends KeyedFeedbackMap {
    PlacementFeedbackMap(FeedbackListener listener) {
        super("id", listener);
    }

    @Override
    protected final FeedbackGroup createChild(FeedbackListener listener) {
        return new PlacementFeedback(listener);
    }

    @Override
    protected final Object keyOf(JsonElement node) {
        return node.getAsLong();
    }
}
