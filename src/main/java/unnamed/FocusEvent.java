package unnamed;

/**
 * Carries one immutable focus flag.
 */
public class FocusEvent {
    public final boolean value;
    /** The same flag, under the names some subscribers read. */
    public final boolean enabled;
    public final boolean focused;

    private FocusEvent(boolean b) {
        this.value = b;
        this.enabled = b;
        this.focused = b;
    }

    /**
     * The byte argument is ignored.
     */
    public FocusEvent(boolean b, byte unused) {
        this(b);
    }
}
