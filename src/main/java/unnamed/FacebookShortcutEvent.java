package unnamed;

/** Posted when the app is launched from the Facebook home-screen shortcut. */
public final class FacebookShortcutEvent {
    public FacebookShortcutEvent() {
    }
}
