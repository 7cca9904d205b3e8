/*
 * Paged video feed of followed content: each loadItems call fetches the page after the ones
 * already added, and addSections advances the page count.
 */
package unnamed;

import java.util.List;

public final class FollowingVideoList extends BaseFeedController2 {
   private int pagesLoaded;

   public FollowingVideoList(NewsFeedController repository, CardStyle cardStyle, PlayerController playerController) {
      super(new FeedViewFactory2(), repository, cardStyle, playerController, PageSource.FOLLOWING_VIDEOS_PAGE);
   }

   protected final void addSections(List<ContentItem> sections) {
      super.addSections(sections);
      ++this.pagesLoaded;
   }

   public final void loadItems(ValueConsumer<Boolean> callback) {
      NewsFeedController config = this.config;
      // The page index is the number of pages added so far, so the first call asks for page 0; it
      // grows only when sections arrive.
      int page = this.pagesLoaded;
      ContentLoadCallback loadCallback = new ContentLoadCallback(this, callback);
      ContentStore store = config.contentStore;
      DeviceIdRequest request = store.loader.value;
      // With no device id request available, nothing is loaded and the callback is not called.
      if(request != null) {
         ApiFactory session = store.session;
         new FollowedVideosLoader(page, session.requestQueue, request, ApiFactory.DEFAULT_PARAMS).load(new FollowedVideosLoadCallback(store, loadCallback));
      }

   }
}
