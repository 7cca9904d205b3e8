package unnamed;

/**
 * An action run once a value it waits for is known.
 */
public interface SessionLabelListener {
    void invoke();
}
