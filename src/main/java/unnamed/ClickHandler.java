package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * The touches on one full-screen ad, recorded for the logs of its clicks and closes.
 */
public final class ClickHandler {
    private final TouchDataRecorder touchData = new TouchDataRecorder();

    /** Records a touch on target, a view inside root. */
    public void track(MotionEvent event, View root, View target) {
        touchData.record(event, root, target);
    }

    public TouchDataRecorder getTouchData() {
        return touchData;
    }
}
