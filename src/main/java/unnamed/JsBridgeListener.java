package unnamed;

/**
 * The web view page as the host of its password script: the page's web view, the save prompt shown
 * through the page's tab, and the user-interaction callback kept on the web view until its next
 * touch.
 */
final class JsBridgeListener implements ScriptHost {
    final WebPage page;

    JsBridgeListener(WebPage page) {
        this.page = page;
    }

    @Override
    public final void onEvent(ToggleItem2 dialog) {
        if (page.webUiListener != null) {
            page.webUiListener.showDialog(dialog);
        }
    }

    @Override
    public final JsWebView getView() {
        return page.webView;
    }

    @Override
    public final void setCallback(Runnable runnable) {
        page.webView.pendingTouchAction = runnable;
    }

    @Override
    public final void clearCallback() {
        page.webView.pendingTouchAction = null;
    }
}
