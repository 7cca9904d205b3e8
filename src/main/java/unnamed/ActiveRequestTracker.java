/*
 * Tracks how many of its owner's transitions are still running. The first start calls the owner's
 * start once. The end that brings the count to zero clears the started flag and calls finish, so a
 * later start runs start again.
 */
package unnamed;

final class ActiveRequestTracker extends NoOpListener2 {
   TransitionSet2 owner;

   ActiveRequestTracker(TransitionSet2 owner) {
      this.owner = owner;
   }

   @Override
   public final void onTransitionEnd(SceneTransition event) {
      TransitionSet2 set = this.owner;
      set.transitionCount -= 1;
      if(this.owner.transitionCount == 0) {
         this.owner.started = false;
         this.owner.finish();
      }

      // Each tracker unregisters itself once its transition ends, so one event decrements the
      // count only once.
      event.removeListener(this);
   }

   @Override
   public final void onTransitionStart() {
      if(!this.owner.started) {
         this.owner.start();
         this.owner.started = true;
      }

   }
}
