/*
 * Receives the result of a feed load: the items on success, or an error code and a message.
 */
package unnamed;

import java.util.List;

public interface DataCallback {
    void onSuccess(List<FeedItem<?>> items);

    void onError(int code, String msg);
}
