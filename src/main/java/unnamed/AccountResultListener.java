/*
 * Callback for a pick made together with the create-account flag, or for a cancel.
 */
package unnamed;

public interface AccountResultListener {

    void onSelected(LanguageOption suggestion, boolean createAccount);

    void onCancelled();
}
