/*
 * Plain holder for a feed's source, presenter, loaded flag and position, marked as a FeedHost.
 */
package unnamed;

public final class FeedState implements FeedHost {
   public StartPageSource provider;
   public FeedPresenter presenter;
   public boolean loaded;
   public int position;
}
