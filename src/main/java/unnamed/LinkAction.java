package unnamed;

/**
 * Action ids of the links in the sync login text, sent with ActionEvent when a link is tapped.
 */
final class LinkAction {
    /** The link to the end user licence agreement. */
    static final int OPEN_EULA = 1;

    private LinkAction() {
    }
}
