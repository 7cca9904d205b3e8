package unnamed;

/**
 * The saved language choice, read back from the ordinal that LanguageChoiceStore stores; the
 * order matches the AnalyticsEvents values.
 */
public enum LanguageChoiceState {
    NONE,
    FALLBACK,
    SELECTED,
    CHOSEN;

    /** The value saved before any choice, one more than an ordinal like AnalyticsEvents. */
    public static final int INITIAL = AnalyticsEvents.INITIAL;
}
