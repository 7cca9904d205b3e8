/*
 * Kinds of navigation action carried by NavigationEvent, each paired with a fixed integer code
 * held in keyCode.
 */
package unnamed;

public enum NavigationAction {
    BACK(19),
    FORWARD(21),
    FULLSCREEN(22),
    HOME(23),
    MENU(24),
    RELOAD(25),
    SEARCH(26),
    STOP(27),
    SYNCED_ITEMS(28),
    TABS(29);

    public final int keyCode;

    NavigationAction(final int keyCode) {
        this.keyCode = keyCode;
    }
}
