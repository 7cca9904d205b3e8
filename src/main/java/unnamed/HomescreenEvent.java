package unnamed;

/** Posted when the app is launched from a generic home-screen icon. */
public final class HomescreenEvent {
    public HomescreenEvent() {
    }
}
