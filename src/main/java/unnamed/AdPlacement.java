package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event log of one ad placement of the audience network views: records the user's journey,
 * clicks, touches, closes and dismissals of an ad, each with the ad's token and the view's
 * extra values, in the order they happened, for the network's reporting.
 */
public class AdPlacement {
    /** One logged event. */
    public static final class Entry {
        public final String type;
        public final String adId;
        public final Map<String, String> data;

        Entry(String type, String adId, Map<String, String> data) {
            this.type = type;
            this.adId = adId;
            this.data = data != null ? new HashMap<>(data) : new HashMap<String, String>();
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public final void logJourney(String adId, Map<String, String> data) {
        log("journey", adId, data);
    }

    public final void logClick(String adId, Map<String, String> data) {
        log("click", adId, data);
    }

    public final void logTouch(String adId, Map<String, String> data) {
        log("touch", adId, data);
    }

    public final void logClose(String adId, Map<String, String> data) {
        log("close", adId, data);
    }

    public final void logDismissal(String adId, Map<String, String> data) {
        log("dismissal", adId, data);
    }

    public final void logSelection(String adId, Map<String, String> data) {
        log("selection", adId, data);
    }

    public final void logImpression(String adId, Map<String, String> data) {
        log("impression", adId, data);
    }

    public final void logBackgroundTap(String adId, Map<String, String> data) {
        log("background_tap", adId, data);
    }

    public final synchronized List<Entry> getEntries() {
        return Collections.unmodifiableList(new ArrayList<>(entries));
    }

    private synchronized void log(String type, String adId, Map<String, String> data) {
        entries.add(new Entry(type, adId, data));
    }
}
