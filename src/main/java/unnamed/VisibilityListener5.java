package unnamed;

/**
 * When a holder detaches while pending is set, visible tabs are re-requested.
 */
final class VisibilityListener5 implements ViewHolderDetachListener {
   final FollowingController controller;
   public boolean pending;

   VisibilityListener5(FollowingController controller) {
      this.controller = controller;
      this.pending = false;
   }

   public final void onViewHolderDetach() {
      if(this.pending) {
         this.controller.requestItems();
      }

   }
}
