/*
 * Reports a "post_share" event to the given listener, passing the card holder, the clicked view
 * and the holder's item. The item is read at click time, so a rebound holder reports its current
 * item.
 */
package unnamed;

import android.view.View;

final class PostShareClickListener
  implements View.OnClickListener
{
  private final ItemEventListener shareHandler;
  private final FeedCardHolder feedItem;
  
  PostShareClickListener(FeedCardHolder paramFeedItem, ItemEventListener paramItemEventListener)
  {
    this.feedItem = paramFeedItem;
    this.shareHandler = paramItemEventListener;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ItemEventListener localItemEventListener = shareHandler;
    FeedCardHolder localFeedCardHolder = feedItem;
    localItemEventListener.onItemEvent(localFeedCardHolder, paramView, localFeedCardHolder.getItem(), "post_share");
  }
}
