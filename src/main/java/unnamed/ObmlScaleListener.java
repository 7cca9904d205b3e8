/*
 * Forwards scale gestures unchanged to the wrapped listener. The one exception is the end of a
 * scale, which first sets the selection view's scale-ended flag; ObmlGestureListener clears it on
 * the next down event.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.opera.android.browser.obml.ObmlTextSelectionView;

public final class ObmlScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final ScaleGestureDetector.OnScaleGestureListener listener;
    final ObmlTextSelectionView view;

    public ObmlScaleListener(ObmlTextSelectionView view, ScaleGestureDetector.OnScaleGestureListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        return this.listener.onScale(detector);
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        return this.listener.onScaleBegin(detector);
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // Set before forwarding, so the flag is already true while the wrapped listener handles
        // the end.
        ObmlTextSelectionView.setScaleEnded(this.view, true);
        this.listener.onScaleEnd(detector);
    }
}
