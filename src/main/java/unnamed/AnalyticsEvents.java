package unnamed;

/**
 * The user's language choice as LanguageChoiceStore saves it: each value is one more than the
 * ordinal of the matching LanguageChoiceState.
 */
public final class AnalyticsEvents {
    /** No choice made yet. */
    public static final int INITIAL = 1;
    /** A stored language had no language pack, so the fallback is used. */
    public static final int FALLBACK = 2;
    /** A language was picked from the list. */
    public static final int LANGUAGE_SELECTED = 3;
    /** The language step of the first run is done. */
    public static final int COMPLETED = 4;

    private AnalyticsEvents() {
    }
}
