package unnamed;

/**
 * What a page's dialog (alert, confirm, prompt) answers to: the text the user submitted, or cancel.
 */
public interface NavigationTarget {
    void onCancel();

    void onSubmit(String query);

    boolean isModal();

    /** Same as onSubmit, under the name the message dialogs use. */
    default void onConfirm(String value) {
        onSubmit(value);
    }
}
