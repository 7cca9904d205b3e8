package unnamed;

/**
 * Asks for the start page in the active tab (the menu's home button posts it as ModeRequest).
 */
public class RefreshRequestEvent {
}
