package unnamed;

/**
 * Kinds of bridge calls that FavoritesBridge queues until a listener is set.
 */
final class CallKind {
    static final int PAYLOAD = 0;
    static final int SAVED_PAGE = 1;
    static final int UPDATE = 2;

    private CallKind() {
    }
}
