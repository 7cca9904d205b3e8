package unnamed;

/**
 * Bus subscriber that refreshes the presenter on source events and on changes to app_layout or
 * start_page_tabs.
 */
final class FeedPresenterSubscriber {
   final FeedPresenter owner;

   FeedPresenterSubscriber(FeedPresenter owner) {
      this.owner = owner;
   }

   @Subscribe
   public final void onSettingsChanged(SourceEvent event) {
      this.owner.refreshActive();
   }

   @Subscribe
   public final void onTabsChanged(StringPair2 event) {
      if(event.key.equals("app_layout") || event.key.equals("start_page_tabs")) {
         this.owner.refreshActive();
      }

   }
}
