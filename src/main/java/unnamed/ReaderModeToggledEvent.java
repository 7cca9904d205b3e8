package unnamed;

/**
 * Posted when reader mode was turned on or off for a page: its URL, and whether the tab loads it
 * with data savings.
 */
public final class ReaderModeToggledEvent {
    public final String url;
    public final boolean usesDataSavings;

    public ReaderModeToggledEvent(String url, boolean usesDataSavings) {
        this.url = url;
        this.usesDataSavings = usesDataSavings;
    }
}
