/*
 * Reader mode page actions forwarded by the JavaScript bridge: preload toggle, see all, and full
 * article tap.
 */
package unnamed;

interface ReaderModeListener {
    void onPreloadChanged(boolean z);

    void onSeeAll();

    void onTapToFullArticle();
}
