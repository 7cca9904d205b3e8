package unnamed;

/**
 * Posted when the server refused a push registration.
 */
public final class RegistrationFailedEvent {
    RegistrationFailedEvent(byte unused) {
    }
}
