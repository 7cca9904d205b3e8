/*
 * Runs FollowingController.requestItems again when a view holder detaches, but only while the
 * position listener has set pending.
 */
package unnamed;

final class FollowingPageChangeListener implements ViewHolderDetachListener {
   final FollowingController controller;
   public boolean pending;

   FollowingPageChangeListener(FollowingController controller) {
      this.controller = controller;
      this.pending = false;
   }

   public final void onViewHolderDetach() {
      if(this.pending) {
         this.controller.requestItems();
      }

   }
}
