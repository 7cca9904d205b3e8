package unnamed;

/**
 * Answers a page's request for a user name and password: with them, or cancelled. The answer
 * with them goes by two names; an implementation overrides one of the two.
 */
public interface AuthCallback {
    void onCancel();

    default void onLogin(String username, String password) {
        onProceed(username, password);
    }

    default void onProceed(String username, String password) {
        onLogin(username, password);
    }
}
