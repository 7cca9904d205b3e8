/*
 * A LOAD_MORE request event built from an access id and access type, or rebuilt from saved JSON
 * through RequestEvent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadMoreEvent extends RequestEvent {

    LoadMoreEvent(final String accessId, final String accessType) {
        super(NewsFeedEventType.LOAD_MORE, accessId, accessType);
    }

    LoadMoreEvent(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.LOAD_MORE, data);
    }
}
