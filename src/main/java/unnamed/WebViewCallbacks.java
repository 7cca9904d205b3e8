/*
 * Relays web view events for LegalDocumentFragment. Start and progress drive its
 * progressController, and finishing stops it only when the wrapper has no URL pending, so a load
 * that has queued another page keeps the animation going.
 */
package unnamed;

final class WebViewCallbacks implements WebViewListener {
    final LegalDocumentFragment fragment;

    private WebViewCallbacks(LegalDocumentFragment fragment) {
        this.fragment = fragment;
    }

    WebViewCallbacks(LegalDocumentFragment fragment, byte unused) {
        this(fragment);
    }

    public final void onLoadStarted() {
        this.fragment.progressController.start();
    }

    public final void onProgressChanged(int progress) {
        this.fragment.progressController.setProgress(progress);
    }

    public final void onLinkClicked(String url) {
        // Rejected links are dropped unless the fragment allows leaving; in that case the URL
        // opens in a new tab and a RunnableHolder event is posted.
        if(this.fragment.allowNavOut) {
            BrowserRequest request = BrowserRequestFactory.create(url);
            request.origin = OpenSource.UiLink;
            EventBus.postOrDefer(request.setNewTab(true).build());
            EventBus.post(new RunnableHolder());
        }

    }

    public final void onLoadFinished() {
        if(!this.fragment.webview.hasPendingUrl) {
            this.fragment.progressController.stop();
        }

    }
}
