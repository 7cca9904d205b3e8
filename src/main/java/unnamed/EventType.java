/*
 * Kinds of tracked ad events, each carrying its endpoint URL.
 */
package unnamed;

public enum EventType {

    IMPRESSION(AdEventTracker.IMPRESSION_URL),

    CLICK(AdEventTracker.CLICK_URL);

    public final String url;


    EventType(String url) {
        this.url = url;
    }
}
