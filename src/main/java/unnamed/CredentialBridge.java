/*
 * Exposes saveCredential to page JavaScript. A call is acted on only while saving is enabled and
 * the first argument equals the injector's jsToJavaToken, and it is then handed to the UI thread.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.opera.android.browser.webview.SecureJsInterface;

final class CredentialBridge extends SecureJsInterface {
    final PasswordScriptInjector owner;

    CredentialBridge(PasswordScriptInjector passwordScriptInjector) {
        owner = passwordScriptInjector;
    }

    @JavascriptInterface
    public final void saveCredential(String str, String str2, String str3, String str4) {
        if (owner.enabled && owner.jsToJavaToken.equals(str)) {
            UiThreads.post(new CredentialSaveTask(owner, str2, str3, str4));
        }
    }
}
