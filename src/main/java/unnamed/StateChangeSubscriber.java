/*
 * Event-bus subscriber that has VisibleItemsController report visibility when a position event at
 * 0 arrives; other positions are ignored.
 */
package unnamed;

final class StateChangeSubscriber {
   final VisibleItemsController owner;

   StateChangeSubscriber(VisibleItemsController owner) {
      this.owner = owner;
   }

   @Subscribe
   public final void onEvent(PositionEvent event) {
      if(event.position == 0) {
         this.owner.reportVisibility();
      }

   }
}
