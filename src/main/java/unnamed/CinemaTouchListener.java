/*
 * Watches touches on the cinema list without taking them. A press takes the active video card out
 * of immersive mode, and a release or cancel puts it back. Holders of other types are ignored.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

final class CinemaTouchListener implements RecyclerView.OnItemTouchListener {
    final CinemaFragment owner;

    CinemaTouchListener(CinemaFragment cinemaFragment) {
        this.owner = cinemaFragment;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        // Does nothing until the fragment has its list view.
        if (this.owner.recyclerView != null) {
            // A press leaves immersive mode on the active video card.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (this.owner.recyclerView.activeHolder != null && this.owner.recyclerView.activeHolder instanceof VideoCardHolder) {
                    ((VideoCardHolder) this.owner.recyclerView.activeHolder).exitImmersive();
                }
            } else if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && this.owner.recyclerView.activeHolder != null && this.owner.recyclerView.activeHolder instanceof VideoCardHolder) {
                ((VideoCardHolder) this.owner.recyclerView.activeHolder).enterImmersive();
            }
        }
        // Always false, so scrolling and item clicks still receive every event.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }
}
