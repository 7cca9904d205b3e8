package unnamed;

/**
 * Bus event posted by one of the main menu's buttons (id 2131886169).
 */
public final class BrowserEvent {
}
