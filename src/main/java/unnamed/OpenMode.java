package unnamed;

/**
 * Open modes, each carrying a string label.
 */
public enum OpenMode {
    AUTO("auto"),
    CLICK("click");

    public final String label;

    OpenMode(String label) {
        this.label = label;
    }
}
