/*
 * Load callback for ArticlePreloader. When a feed page arrives whose first item is an Article2, it
 * marks that article to prefer cached data and loads its section with the preloader's config. When
 * the section is shown, the article becomes the preloader's current article and the listener is
 * told, but only if the session version is unchanged and the article has children. A failed or
 * empty load does nothing.
 */
package unnamed;

import java.util.List;

public final class ArticlePreloader$2 implements LoadCallback {
    final ArticlePreloader preloader;

    public ArticlePreloader$2(ArticlePreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public final void onFailed(LoadRequest loadRequest) {
    }

    @Override
    public final void onLoaded(LoadRequest loadRequest, List<ContentItem> list) {
        if (!list.isEmpty() && (list.get(0) instanceof Article2)) {
            Article2 article = (Article2) list.get(0);
            article.preferCache = true;
            final ArticlePreloader articlePreloader = this.preloader;
            // The version is captured before the section load starts. A session change during the
            // load bumps sessionVersion, so the late result no longer matches and is dropped.
            final int version = articlePreloader.sessionVersion;
            article.loadSection(new PageLifecycle() {
                @Override
                public final void onShow() {
                    // only used while the session is still the one the load started with
                    if (articlePreloader.sessionVersion == version && article.getChildren() != null && !article.getChildren().isEmpty()) {
                        articlePreloader.currentArticle = article;
                        if (articlePreloader.listener != null) {
                            articlePreloader.listener.update();
                        }
                    }
                }

                @Override
                public final void onHide() {
                }
            }, articlePreloader.config);
        }
    }
}
