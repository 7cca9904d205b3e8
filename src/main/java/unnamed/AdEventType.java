package unnamed;

/**
 * What happened to an ad: an opportunity to show it, its impression (it was shown) or a click on
 * it. The values are stored with the app's ad stats, so they must not change.
 */
public final class AdEventType {
    public static final int OPPORTUNITY = 0;
    public static final int SHOW = 1;
    public static final int IMPRESSION = SHOW;
    public static final int CLICK = 2;

    private AdEventType() {
    }
}
