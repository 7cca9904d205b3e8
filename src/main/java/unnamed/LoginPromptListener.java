/*
 * Receives the result of a LoginPrompt: the entered name and password on submit, or a cancel.
 */
package unnamed;

public interface LoginPromptListener {
    void onCancel();

    void onSubmit(String name, String password);
}
