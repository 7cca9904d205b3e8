package unnamed;

public final class ShareEventHandler implements ItemListener3 {
    @Override
    public final void onItem(Article article) {
        // Only Article2 instances are shared; any other article is ignored.
        if (article instanceof Article2) {
            Article2 newsArticle = (Article2) article;
            String origUrl = newsArticle.contentUri.toString();
            NewsFeedPrefs prefs = AppContext.getAdsRouter().getConfig().newsFeedPrefs;
            // The like count and reaction params are added to the content URL before it is handed
            // on.
            String url = NewsUrlBuilder.parseAndAddLikeParams(origUrl, newsArticle.likeCount,
                    newsArticle.reaction.key, newsArticle.availableReactions).toString();
            EventBus.postOrDefer(BrowserRequestFactory.create(newsArticle.request.id, newsArticle.shareText,
                    newsArticle.shareUri.toString(), url,
                    newsArticle.coverUri != null ?
                            newsArticle.coverUri.toString() : null, newsArticle.mediaMode)
                    .build());
        }
    }
}
