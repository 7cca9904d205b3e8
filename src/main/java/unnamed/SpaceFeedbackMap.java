/*
 * Keys space groups by a string read from each element's name field, creating a SpaceFeedback for
 * names not seen before.
 */
package unnamed;

import com.google.gson.JsonElement;

public final class SpaceFeedbackMap extends KeyedFeedbackMap {
    SpaceFeedbackMap(FeedbackListener listener) {
        super("name", listener);
    }

    @Override
    protected final FeedbackGroup createChild(FeedbackListener listener) {
        return new SpaceFeedback(listener);
    }

    @Override
    protected final Object keyOf(JsonElement node) {
        return node.getAsString();
    }
}
