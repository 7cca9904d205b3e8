package unnamed;

/** Values that the omnibar tracks through {@link Analytics#track(int)}. */
public final class AnalyticsEvent {
    /** A search was typed into the url field. */
    public static final int modeFirst = 1;
    /** A url was typed into the search field of the split omnibar. */
    public static final int modeSecond = 2;

    private AnalyticsEvent() {
    }
}
