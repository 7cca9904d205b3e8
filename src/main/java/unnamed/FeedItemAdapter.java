/*
 * Presents a FeedType as a content source that can always be selected, with its id taken from name
 * and its title taken from extra.
 */
package unnamed;

public final class FeedItemAdapter
  extends ContentSource
{
  public FeedType item;
  
  public FeedItemAdapter(FeedType paramFeedType)
  {
    this.item = paramFeedType;
  }
  
  @Override
  public final String getTitle()
  {
    return item.extra;
  }
  
  @Override
  public final String getId()
  {
    return item.name;
  }
  
  @Override
  public final boolean isSelectable()
  {
    return true;
  }
}
