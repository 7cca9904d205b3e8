package unnamed;

/** Posted when the Facebook home-screen shortcut is added or not. */
public final class FacebookShortcutAddedEvent {
    public final long id;
    public final boolean added;
    public final int source;
    public final boolean fromPrompt;
    public final boolean fromMenu;
    public final boolean fromSettings;

    public FacebookShortcutAddedEvent(long id, boolean added, int source, boolean fromPrompt, boolean fromMenu, boolean fromSettings) {
        this.id = id;
        this.added = added;
        this.source = source;
        this.fromPrompt = fromPrompt;
        this.fromMenu = fromMenu;
        this.fromSettings = fromSettings;
    }
}
