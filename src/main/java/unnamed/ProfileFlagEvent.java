package unnamed;

/** Posted once when the profile flag is to be set. */
public final class ProfileFlagEvent {
    public ProfileFlagEvent() {
    }
}
