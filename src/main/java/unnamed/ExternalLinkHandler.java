/*
 * Opens a NewsArticle by posting, or deferring, a browser request built from its url, mobile url
 * and reader-mode url; any other Article is ignored.
 */
package unnamed;

public final class ExternalLinkHandler implements ArticleOpenHandler {
    @Override
    public final void onItem(Article item) {
        if (item instanceof NewsArticle) {
            NewsArticle article = (NewsArticle) item;
            EventBus.postOrDefer(BrowserRequestFactory.create(
                    article.url,
                    null,
                    article.mobileUrl.toString(),
                    article.readerModeUrl.toString(),
                    null, null
            ).build());
        }
    }
}
