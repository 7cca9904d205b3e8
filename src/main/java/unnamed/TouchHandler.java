/*
 * Turns a touch-down on the player into a fade-in of the auto-hide target. The event is cast to
 * MotionEventWrapper, so only such events may reach this subscriber.
 */
package unnamed;

import android.view.MotionEvent;

final class TouchHandler extends TouchEvent {
    final AutoHideController owner;

    TouchHandler(final AutoHideController mOwner){
        this.owner = mOwner;
    }

    @Override
    public final void onEvent(final PlayerEvent e) {
        final MotionEventWrapper motionEvent = (MotionEventWrapper)e;

        // Only consider action-downs
        if ((owner.host) != null && motionEvent.event.getAction() == MotionEvent.ACTION_DOWN) {
            // Cancels a pending delayed hide, so each new touch restarts the two-second countdown
            // after its fade-in.
            owner.handler.removeCallbacksAndMessages(null);
            owner.show(new TouchAnimatorListener(this));
        }
    }
}
