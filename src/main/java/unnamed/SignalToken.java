package unnamed;

/**
 * Carries no data; posting it only signals that a counter changed.
 */
public final class SignalToken {
    private SignalToken() {
    }

    SignalToken(byte b) {
        this();
    }
}
