package unnamed;

/**
 * A line for the log of the first session: a label and a format for its values.
 */
public class FirstSessionEvent {
    public final String label;
    public final String format;

    public FirstSessionEvent(String label, String format) {
        this.label = label;
        this.format = format;
    }
}
