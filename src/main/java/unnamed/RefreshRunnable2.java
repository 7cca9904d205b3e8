/*
 * Re-enables list selection on the feed when run, but only if the feed is still active at that
 * moment.
 */
package unnamed;

final class RefreshRunnable2
  implements Runnable
{
  private final FeedFragmentBase feed;
  
  RefreshRunnable2(FeedFragmentBase paramFeedFragmentBase)
  {
    this.feed = paramFeedFragmentBase;
  }
  
  @Override
  public final void run()
  {
    if (feed.active) {
      feed.feedView.setSelectionEnabled(true);
    }
  }
}
