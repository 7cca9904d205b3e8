/*
 * Gesture listener that passes a confirmed single tap on an ExtraClickFrameLayout to that layout's
 * extra click listener when one is set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.opera.android.custom_views.ExtraClickFrameLayout;

public final class FrameTapListener extends GestureDetector.SimpleOnGestureListener {
    final ExtraClickFrameLayout frameLayout;

    private FrameTapListener(ExtraClickFrameLayout layout) {
        this.frameLayout = layout;
    }

    /**
     * The byte argument is unused.
     */
    public FrameTapListener(ExtraClickFrameLayout layout, byte b) {
        this(layout);
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (ExtraClickFrameLayout.getExtraClickListener(this.frameLayout) != null) {
            ExtraClickFrameLayout.getExtraClickListener(this.frameLayout).onClick(this.frameLayout);
        }
        // The tap is reported as consumed whether or not a listener ran.
        return true;
    }
}
