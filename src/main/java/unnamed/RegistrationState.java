package unnamed;

/**
 * Whether a fragment is registered for updates: not at all, waiting for a context, or registered.
 */
final class RegistrationState {
    static final int UNREGISTERED = 0;
    static final int PENDING = 1;
    static final int REGISTERED = 2;

    private RegistrationState() {
    }
}
