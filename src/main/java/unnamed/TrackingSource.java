package unnamed;

/**
 * Where a push notification came from, as push statistics count it.
 */
public final class TrackingSource {
    public static final int OTHER = 0;
    public static final int APPBOY = 1;
}
