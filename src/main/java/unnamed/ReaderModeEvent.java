/*
 * An OMNIBAR_TOGGLE_READER_MODE news event for an article that also records whether reader mode
 * was switched on, saved under "on_reader_mode".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReaderModeEvent extends NewsEvent {

    public final boolean onReaderMode;

    public ReaderModeEvent(final Article2 article, final boolean onReaderMode) {
        super(NewsFeedEventType.OMNIBAR_TOGGLE_READER_MODE, article);
        this.onReaderMode = onReaderMode;
    }

    @SuppressWarnings("unused")
    protected ReaderModeEvent(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.OMNIBAR_TOGGLE_READER_MODE, data);
        // Required: a saved event without on_reader_mode throws JSONException, so
        // NewsFeedEvent.fromJson fails for it and the restore stops there.
        this.onReaderMode = data.getBoolean("on_reader_mode");
    }

    @Override
    public final void toJson(final JSONObject data) throws JSONException {
        super.toJson(data);
        data.put("on_reader_mode", this.onReaderMode);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" on_reader_mode=").append(this.onReaderMode);
        return sb.toString();
    }
}
