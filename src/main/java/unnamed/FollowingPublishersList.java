/*
 * Publisher list fed by the repository's synced set of followed publishers. The constructor starts
 * a sync. On success the items are built and the state becomes LOADED; on failure the state
 * becomes FAILED. Either way the list then subscribes for later item updates, and onDestroy
 * removes that subscription.
 */
package unnamed;

import java.util.Set;

public final class FollowingPublishersList extends AbstractPublisherList implements ItemsCallback {
   public FollowingPublishersList(NewsFeedController repository) {
      super(PublisherCardType.FOLLOWING_PUBLISHERS, PageSource.FOLLOWING_PUBLISHERS_PAGE, repository, (String)null);
      repository.syncItems(new SyncCallback() {
         public final void onFailure() {
            FollowingPublishersList.this.setViewMode(AdapterState.FAILED);
            FollowingPublishersList.this.repository.addItemsListener(FollowingPublishersList.this);
         }

         public final void onSuccess(Set<PublisherInfo> publishers) {
            FollowingPublishersList.this.updateItems(publishers);
            FollowingPublishersList.this.repository.addItemsListener(FollowingPublishersList.this);
         }
      });
   }

   public final ViewTypeHolderFactory getPrimaryFactory() {
      return new PromoViewHolderFactory();
   }

   public final void onDestroy() {
      this.repository.removeItemsListener(this);
   }

   public final void onItems(Set<PublisherInfo> publishers) {
      this.updateItems(publishers);
   }

   public final void updateItems(Set<PublisherInfo> publishers) {
      // Every update, an empty set included, ends in the LOADED state after the observers have
      // heard of the new items.
      super.updateItems(publishers);
      this.setViewMode(AdapterState.LOADED);
   }

   public final ViewTypeHolderFactory getSecondaryFactory() {
      throw new UnsupportedOperationException();
   }
}
