package unnamed;

/**
 * Answers a page's request for a user name and password: with them, or cancelled. The answer
 * with them goes by two names; an implementation overrides one of the two.
 */
public interface AuthCallback extends LoginPromptListener {
    void onCancel();

    default void onLogin(String username, String password) {
        onProceed(username, password);
    }

    default void onProceed(String username, String password) {
        onLogin(username, password);
    }

    /** A login prompt's answer with them. */
    @Override
    default void onSubmit(String username, String password) {
        onLogin(username, password);
    }
}
