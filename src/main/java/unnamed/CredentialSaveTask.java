/*
 * Stores a credential submitted by the page, then, if storage changed anything, asks the user
 * through the host's dialog.
 */
package unnamed;

final class CredentialSaveTask implements Runnable {
    final PasswordScriptInjector owner;
    private final String password;
    private final String pageOrigin;
    private final String submitUrl;
    private final String username;

    CredentialSaveTask(PasswordScriptInjector passwordScriptInjector, String str, String str2, String str3) {
        owner = passwordScriptInjector;
        // The origin is copied at construction, so a navigation before the task runs does not
        // change where the credential is stored.
        pageOrigin = passwordScriptInjector.pageOrigin;
        username = str;
        password = str2;
        submitUrl = str3;
    }

    final void saveCredentials(final boolean prompt) {
        int temp = WandStore.storeRule(pageOrigin, username, password, submitUrl, null, false, prompt);
        // The dialog appears only on the prompting pass and when storeRule did not return
        // UNCHANGED. Whether the result was UPDATED is passed to the dialog.
        if (prompt && temp != ResultCodes.UNCHANGED) {
            owner.host.onEvent(new ToggleItem2(temp == ResultCodes.UPDATED, new CredentialSaveTask$1(this)));
        }
    }

    @Override
    public final void run() {
        saveCredentials(true);
    }
}
