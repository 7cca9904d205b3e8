package unnamed;

/**
 * Open modes, each carrying a string label.
 */
public enum OpenMode {
    AUTO("auto"),
    CLICK("click");

    public final String label;
    /** What a report names as the referrer of a video opened this way: the same label. */
    public final String referrer;

    OpenMode(String label) {
        this.label = label;
        this.referrer = label;
    }
}
