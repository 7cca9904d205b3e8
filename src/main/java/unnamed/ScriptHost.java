/*
 * Host of the password script: it supplies the web view, shows save dialogs and holds the
 * interaction callback.
 */
package unnamed;

public interface ScriptHost {
    void onEvent(ToggleItem2 dialog);

    JsWebView getView();

    void setCallback(Runnable runnable);

    void clearCallback();
}
