/*
 * Fixed top news card with the id "topnews"; it is never selectable.
 */
package unnamed;

final class TopNewsItem2 extends ContentSource
{
    @Override
    public final String getTitle()
    {
        NewsSource2 newsSource2 = AppInitializer.getSessionTracker().getNewsSource();
        // NewsFeed gets the top news title; any other source, including Discover, gets the
        // discover title.
        return AppContext.getContext().getString(newsSource2 == NewsSource2.NewsFeed ? R.string.top_news_title_backend : R.string.discover_title_backend);
    }

    @Override
    public final String getId()
    {
        return "topnews";
    }

    @Override
    public final boolean isSelectable()
    {
        return false;
    }
}
