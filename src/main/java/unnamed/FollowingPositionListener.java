package unnamed;

/**
 * Marks the controller selected on the first VISIBLE state; any other state deselects it and
 * clears pending.
 */
final class FollowingPositionListener implements PositionListener2 {
   final FollowingController controller;

   FollowingPositionListener(FollowingController controller) {
      this.controller = controller;
   }

   public final void onPositionChanged(AdapterItem item, int state) {
      // While pending is set, another ON_SCREEN report falls to the else branch and deselects.
      if(state == ItemPosition.ON_SCREEN && !this.controller.visibilityListener.pending) {
         this.controller.selected = true;
         this.controller.visibilityListener.pending = true;
         this.controller.requestItems();
      } else {
         this.controller.selected = false;
         this.controller.visibilityListener.pending = false;
      }

   }
}
