/*
 * Root of a hint's window. Touches that the hint leaves unconsumed are passed to the activity, so
 * the screen underneath still responds.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

final class HintContainerLayout extends FrameLayout {

    private Activity activity;

    public HintContainerLayout(Activity activity) {
        super(activity);

        this.activity = activity;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event) || activity.dispatchTouchEvent(event);
    }
}
