package unnamed;

/** Posted when the user acts on an omnibar badge. */
public final class BadgeActionEvent {
    public final BadgeAction action;
    public final OmniBadgeBinding source;

    public BadgeActionEvent(BadgeAction action, OmniBadgeBinding source) {
        this.action = action;
        this.source = source;
    }
}
