/*
 * Feed page whose feed id is exactly the id given at construction. It keeps the base adapter setup
 * unchanged and uses one NormalFeedLoader, created on first request and reused afterwards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class NormalFeed
  extends FeedFragmentBase
{
  final String feedId2;
  private FeedItemSource loader3;
  
  NormalFeed(String paramString, LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, int paramInt)
  {
    super(paramLayoutInflater, paramViewGroup, paramInt);
    feedId2 = paramString;
  }
  
  @Override
  public final String getFeedId()
  {
    return feedId2;
  }
  
  @Override
  protected final FeedItemSource createLoader()
  {
    if (loader3 == null) {
      loader3 = new NormalFeedLoader(this);
    }
    return loader3;
  }
  
  @Override
  protected final FeedItemSource getItems()
  {
    return createLoader();
  }
}
