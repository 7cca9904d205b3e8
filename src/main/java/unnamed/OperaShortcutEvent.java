package unnamed;

/** Posted when the app is launched from its own home-screen shortcut. */
public final class OperaShortcutEvent {
    public OperaShortcutEvent() {
    }
}
