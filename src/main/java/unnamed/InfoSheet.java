/*
 * A message dialog factory with a title and message that passes 0 as the final byte argument.
 */
package unnamed;

public final class InfoSheet extends MessageDialogFactory {
    public InfoSheet(NavigationTarget nav, String title, String message) {
        super(nav, title, message, (byte) 0);
    }
}
