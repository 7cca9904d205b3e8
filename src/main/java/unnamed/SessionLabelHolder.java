package unnamed;

/**
 * The label of the browsing session (a key and a value) once it is known, and the listener that
 * waits for it until then.
 */
public final class SessionLabelHolder {
    public StringPair label;
    public SessionLabelListener listener;
}
