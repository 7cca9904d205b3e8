/*
 * Events from the web view wrapper: load start, progress, a rejected link and load end.
 */
package unnamed;

public interface WebViewListener {
    void onLoadStarted();

    void onProgressChanged(int progress);

    void onLinkClicked(String url);

    void onLoadFinished();
}
