/*
 * Requests clip channel pages through the social API's clip message handler, keyed by the channel
 * id. Results pass through the feed's createCallback and then a ChannelLoadCallback before
 * reaching the caller.
 */
package unnamed;

final class ClipChannelLoader
  extends FeedItemSource
{
  final ClipChannelFeed channel;
  
  ClipChannelLoader(ClipChannelFeed paramClipChannelFeed)
  {
    this.channel = paramClipChannelFeed;
  }
  
  @Override
  public final void onLoadRequested(DataCallback paramDataCallback)
  {
    AppContext.getAdsRouter().getSocialApi().clipMessageHandler.sendMessageWithToggle(channel.channelId, true, null, channel.createCallback(new ChannelLoadCallback(channel, paramDataCallback)));
  }
  
  @Override
  public final void applyUpdate(FeedItem<PageInfo2> paramFeedItem, DataCallback paramDataCallback)
  {
    // Loading more sends false with the load-more row's data. Refresh sends false with no page
    // data, and the first load sends true with none.
    AppContext.getAdsRouter().getSocialApi().clipMessageHandler.sendMessageWithToggle(channel.channelId, false, paramFeedItem.data, channel.createCallback(new ChannelLoadCallback(channel, paramDataCallback)));
  }
  
  @Override
  public final void refresh(DataCallback paramDataCallback)
  {
    AppContext.getAdsRouter().getSocialApi().clipMessageHandler.sendMessageWithToggle(channel.channelId, false, null, channel.createCallback(new ChannelLoadCallback(channel, paramDataCallback)));
  }
}
