package unnamed;

/** Runs script in a web view page (nothing once the page is destroyed). */
final class ScriptInjector {
    private final WebPage page;

    ScriptInjector(WebPage page) {
        this.page = page;
    }

    final void execute(String script) {
        if (!page.destroyed) {
            page.webView.runJavascript(script);
        }
    }
}
