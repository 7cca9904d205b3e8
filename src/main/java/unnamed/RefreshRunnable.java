/*
 * Batches FollowingController requests around grid layouts. The first bind schedules this runnable
 * as the grid's pending layout action. When it runs, it clears scheduled and replays one deferred
 * request if dirty was set.
 */
package unnamed;

final class RefreshRunnable implements GridViewHolderCallback, Runnable {
   final FollowingController controller;

   RefreshRunnable(FollowingController controller) {
      this.controller = controller;
   }

   public final void onBind(GridViewHolder holder) {
      // Later binds made before the action runs rely on the one already scheduled.
      if(!this.controller.scheduled) {
         this.controller.scheduled = true;
         holder.gridView.pendingLayoutAction = this;
      }
   }

   public final void run() {
      this.controller.scheduled = false;
      if(this.controller.dirty) {
         this.controller.dirty = false;
         this.controller.requestItems();
      }

   }
}
