package unnamed;

import java.util.List;

/**
 * Delivers the replies for the given id, or a failure.
 */
public interface ReplyListCallback {
    void onFailure();

    void onReplies(String id, List<ContentItem> list);
}
