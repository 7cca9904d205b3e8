/*
 * Injects the password manager script into http and https pages. The script receives two random
 * tokens, two random callback names, the stored credentials for the page origin and a JavaScript
 * bridge for saving new ones. The enabled flag, read from settings and refreshed by the settings
 * listener, gates every script run and save.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.net.URL;
import java.util.Random;
import java.util.UUID;

public final class PasswordScriptInjector {
    private static final Random random = new Random();
    /**
     * Read once from a raw resource, then shared by all instances.
     */
    private static String scriptTemplate;

    final ScriptHost host;
    final String jsToJavaToken;
    final String javaToJsToken;
    final String userInteractionCallbackName;
    boolean enabled;
    String pageOrigin;
    private final Runnable userInteractionRunnable = new PasswordScriptInjector$1(this);
    private final String pageLoadStartedCallbackName;
    public final SettingsChangeListener2 settingsListener = new SettingsChangeListener2(this);

    @SuppressLint("AddJavascriptInterface")
    public PasswordScriptInjector(ScriptHost host) {
        jsToJavaToken = UUID.randomUUID().toString();
        javaToJsToken = UUID.randomUUID().toString();
        userInteractionCallbackName = "____uicb" + Math.abs(random.nextInt());
        pageLoadStartedCallbackName = "____plscb" + Math.abs(random.nextInt());
        this.host = host;
        host.getView().addJavascriptInterface(new CredentialBridge(this), "PasswordAPI");
        EventBus.register(settingsListener);
        refreshEnabled();
    }

    final void refreshEnabled() {
        enabled = AppInitializer.getSettingsManager().isSavePasswords();
    }

    final void runJs(String str) {
        // When tryEvaluateJavascript returns false, the script runs as a javascript: URL instead;
        // nothing runs while the injector is disabled.
        if (enabled && !host.getView().tryEvaluateJavascript(str)) {
            host.getView().loadUrl("javascript:" + str);
        }
    }

    public final void firePageLoadStarted() {
        runJs(String.format("if (window['%s']) window['%s']('%s');", pageLoadStartedCallbackName, pageLoadStartedCallbackName, javaToJsToken));
    }

    public final void injectScript(String pageUrl) {
        String origin = null;
        if (!UrlUtils.isOperaUiUrl(pageUrl)) {
            URL parsedUrl = UrlUtils.parseUrl(pageUrl);
            if (parsedUrl != null && ("http".equals(parsedUrl.getProtocol()) || "https".equals(parsedUrl.getProtocol()))) {
                int port = parsedUrl.getPort();
                if (port == -1) {
                    port = parsedUrl.getDefaultPort();
                }
                origin = parsedUrl.getProtocol() + "://" + parsedUrl.getHost() + (port != parsedUrl.getDefaultPort() ? ":" + parsedUrl.getPort() : "");
            }
            // Non-http(s) or unparseable URLs leave origin null and clear the callback. UI URLs
            // skip this assignment, so pageOrigin keeps its previous value.
            pageOrigin = origin;
            if (pageOrigin != null) {
                host.setCallback(userInteractionRunnable);
                if (scriptTemplate == null) {
                    scriptTemplate = FileUtils2.readRawResource(AppContext.getContext(), R.raw.password_manager);
                }
                String credentials = WandStore.toJson(pageOrigin);
                // The credentials JSON replaces a quoted placeholder with a single-quoted string,
                // so backslashes are doubled before single quotes are escaped. The reverse order
                // would double the backslashes added for the quotes.
                runJs(scriptTemplate
                        .replaceAll("PARAM_JAVA_TO_JS_TOKEN", javaToJsToken)
                        .replaceAll("PARAM_JS_TO_JAVA_TOKEN", jsToJavaToken)
                        .replaceAll("PARAM_USER_INTERACTION_CB", userInteractionCallbackName)
                        .replaceAll("PARAM_PAGE_LOAD_STARTED_CB", pageLoadStartedCallbackName)
                        .replace("\"PARAM_CREDENTIALS\"", "'" + credentials.replace("\\", "\\\\").replace("'", "\\'") + "'"));
                return;
            }
        }
        host.clearCallback();
    }
}
