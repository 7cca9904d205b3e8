package unnamed;

final class FeedEventHandler2
{
  final FeedFragmentBase feed;
  
  FeedEventHandler2(FeedFragmentBase paramFeedFragmentBase)
  {
    this.feed = paramFeedFragmentBase;
  }
  
  // Looks up the loaded row for the updated post and hands it back to the loader
  @Subscribe
  public final void onEvent(PostUpdatedEvent paramEvent)
  {
    // The updated post is looked up by id in the current rows. The lookup may return null when the
    // post is not loaded.
    FeedItem localFeedItem = feed.createLoader().findByName(paramEvent.post.id);
    feed.createLoader().notifyItemUpdated(localFeedItem);
  }
}
