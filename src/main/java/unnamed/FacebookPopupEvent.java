package unnamed;

/**
 * Posted when the Facebook popup closes: what the user ticked, what was done, and how the popup
 * was closed (NONE by its button, LOW by dimming, MEDIUM by dismissing).
 */
public final class FacebookPopupEvent {
    public final boolean shortcutChecked;
    public final boolean shortcutAdded;
    public final PromptOutcome closedBy;
    public final boolean barOptionShown;
    public final boolean barChecked;
    public final boolean barEnabled;

    public FacebookPopupEvent(boolean shortcutChecked, boolean shortcutAdded, PromptOutcome closedBy,
            boolean barOptionShown, boolean barChecked, boolean barEnabled, byte unused) {
        this.shortcutChecked = shortcutChecked;
        this.shortcutAdded = shortcutAdded;
        this.closedBy = closedBy;
        this.barOptionShown = barOptionShown;
        this.barChecked = barChecked;
        this.barEnabled = barEnabled;
    }
}
