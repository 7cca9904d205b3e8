/*
 * Requests normal feed pages from the social API's clip message handler using the feed's id. The
 * first load sends true with no page data, loading more sends false with the load-more row's data,
 * and refresh sends false with none. Replies pass through the feed's createCallback and then a
 * FeedLoadCallback.
 */
package unnamed;

final class NormalFeedLoader
  extends FeedItemSource
{
  final NormalFeed feed;
  
  NormalFeedLoader(NormalFeed paramNormalFeed)
  {
    this.feed = paramNormalFeed;
  }
  
  @Override
  public final void onLoadRequested(DataCallback paramDataCallback)
  {
    AppContext.getAdsRouter().getSocialApi().clipMessageHandler.sendMessageWithToggle(feed.feedId2, true, null, feed.createCallback(new FeedLoadCallback(feed, paramDataCallback)));
  }
  
  @Override
  public final void applyUpdate(FeedItem<PageInfo2> paramFeedItem, DataCallback paramDataCallback)
  {
    AppContext.getAdsRouter().getSocialApi().clipMessageHandler.sendMessageWithToggle(feed.feedId2, false, paramFeedItem.data, feed.createCallback(new FeedLoadCallback(feed, paramDataCallback)));
  }
  
  @Override
  public final void refresh(DataCallback paramDataCallback)
  {
    AppContext.getAdsRouter().getSocialApi().clipMessageHandler.sendMessageWithToggle(feed.feedId2, false, null, feed.createCallback(new FeedLoadCallback(feed, paramDataCallback)));
  }
}
