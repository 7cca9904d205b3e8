/*
 * Calls the page's user-interaction callback with javaToJsToken. The window guard makes the call a
 * no-op on pages where the script was never injected.
 */
package unnamed;

final class PasswordScriptInjector$1 implements Runnable {
    final PasswordScriptInjector owner;

    PasswordScriptInjector$1(PasswordScriptInjector passwordScriptInjector) {
        owner = passwordScriptInjector;
    }

    @Override
    public final void run() {
        owner.runJs(String.format("if (window['%s']) window['%s']('%s');", new Object[]{owner.userInteractionCallbackName, owner.userInteractionCallbackName, owner.javaToJsToken}));
    }
}
