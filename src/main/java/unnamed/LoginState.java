package unnamed;

/**
 * The steps of the sync login screen, in the order they normally come.
 */
final class LoginState {
    static final int IDLE = 0;
    static final int PICKING_ACCOUNT = 1;
    static final int REQUESTING = 2;
    static final int LOGGING_IN = 3;
    static final int LOADING_PAGE = 4;
    static final int SHOWING_PAGE = 5;

    private LoginState() {
    }
}
