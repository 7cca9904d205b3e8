package unnamed;

/** Posted when a push registration is made. */
public final class RegistrationEvent {
    public final String source;

    public RegistrationEvent(String source) {
        this.source = source;
    }
}
