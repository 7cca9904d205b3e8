/*
 * Event-bus subscriber for FollowingController: a position event at 0 requests items, and any
 * other position clears loadedIds so tabs are reported afresh.
 */
package unnamed;

final class ReloadSubscriber {
   final FollowingController controller;

   ReloadSubscriber(FollowingController controller) {
      this.controller = controller;
   }

   @Subscribe
   public final void onEvent(PositionEvent event) {
      if(event.position == 0) {
         this.controller.requestItems();
      } else {
         this.controller.loadedIds.clear();
      }

   }
}
