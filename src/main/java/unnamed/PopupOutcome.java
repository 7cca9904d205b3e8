package unnamed;

/**
 * How the user left the Facebook notifications popup.
 */
public enum PopupOutcome {
    DISMISSED,
    ACCEPTED,
    DECLINED
}
