package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on a video player, posted to the player's subscribers.
 */
public final class MotionEventWrapper extends PlayerEvent {
    public final View view;
    public final MotionEvent event;

    public MotionEventWrapper(View view, MotionEvent event) {
        this.view = view;
        this.event = event;
    }
}
