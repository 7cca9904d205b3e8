package unnamed;

/**
 * A page host that can also report its title.
 */
public interface Titled extends PageHost {
    String getTitle();

    /** The menu shown for the page (such as its text selection's) was closed. */
    default void onMenuDismissed() {
    }
}
