package unnamed;

/**
 * Carries one immutable focus flag.
 */
public class FocusEvent {
    public final boolean value;

    private FocusEvent(boolean b) {
        this.value = b;
    }

    /**
     * The byte argument is ignored.
     */
    public FocusEvent(boolean b, byte unused) {
        this(b);
    }
}
