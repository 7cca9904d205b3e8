/*
 * Open handler that, for news articles, adds like, reaction and emotion parameters to the
 * article's link and posts a browser request with the article's ids, page URL and open type; other
 * article kinds are ignored.
 */
package unnamed;

public final class ShareEventHandler implements ArticleOpenHandler {
    @Override
    public final void onItem(Article article) {
        if (article instanceof Article2) {
            Article2 newsArticle = (Article2) article;
            String origUrl = newsArticle.instaUrl.toString();
            NewsFeedPrefs prefs = AppContext.getAdsRouter().getConfig().newsFeedPrefs;
            // The result is the article's insta URL with the like count, the reaction key and the
            // emotions added.
            String url = NewsUrlBuilder.parseAndAddLikeParams(origUrl, newsArticle.likeCount,
                    newsArticle.reaction.key, newsArticle.emotions).toString();
            // The original image URL is passed as a string, or as null when the article has none.
            EventBus.postOrDefer(BrowserRequestFactory.create(newsArticle.trackingInfo.articleId, newsArticle.newsId,
                    newsArticle.pageUrl.toString(), url,
                    newsArticle.originalImageUrl != null ?
                            newsArticle.originalImageUrl.toString() : null, newsArticle.openType)
                    .build());
        }
    }
}
