/*
 * Turns horizontal swipes on a SwipeSeekView into media seeks. onDrag sets a scale from the
 * maximum seek delta over the swipe layout's larger side. onFling starts a seek once horizontal
 * movement passes the touch slop, and each fling then sets the position to the start position plus
 * scale times distanceX, clamped against the duration. endSeek hides the indicator, clears the
 * seeking flag and tells the controller whether the seek succeeded.
 */
package unnamed;

import android.view.ViewConfiguration;

import com.opera.android.custom_views.SwipeFrameLayout;
import com.opera.android.mediaplayer.exo.SwipeSeekView;

public final class SwipeSeekTouchHandler implements DragCallback {
    final SwipeSeekView view;
    private final float touchSlop;
    private float pixelScale;
    private long startPosition;
    private boolean seeking;

    private SwipeSeekTouchHandler(SwipeSeekView view) {
        this.view = view;
        touchSlop = ViewConfiguration.get(this.view.getContext()).getScaledTouchSlop();
    }

    SwipeSeekTouchHandler(SwipeSeekView view, byte unused) {
        this(view);
    }

    private void endSeek(boolean success) {
        SwipeSeekView.hideSeekIndicator(this.view);
        seeking = false;
        SwipeSeekView.getSeekController(this.view).finishSeek(success);
    }

    @Override
    public void onDragStart() {
        endSeek(false);
    }

    @Override
    public void onDrag(float distanceX, float distanceY) {
        seeking = false;

        int size = Math.max(SwipeSeekView.getSwipeLayout(view).getWidth(), SwipeSeekView.getSwipeLayout(view).getHeight());
        // Outside the seek area, or when the layout is not yet measured, the swipe state is reset
        // and the scale is left unchanged.
        if (!SwipeSeekView.isInSeekArea(view, distanceX, distanceY) || size <= 0) {
            SwipeSeekView.getSwipeLayout(view).resetSwipeState();
            return;
        }

        // For example, a max delta of 60000 over a 1200-pixel side gives 50 per pixel.
        pixelScale = (float) SwipeSeekView.getMaxSeekDelta() / size;
    }

    @Override
    public void onDragEnd() {
        if (seeking) {
            SwipeSeekView.getSeekController(view).seekTo(startPosition);
            endSeek(true);
        }
    }

    @Override
    public void onFling(float distanceX, float distanceY) {
        if (!seeking) {
            float absDX = Math.abs(distanceX);
            float absDY = Math.abs(distanceY);

            // A mostly vertical move past the slop cancels the swipe; a horizontal move within the
            // slop waits for more movement.
            if (absDY > absDX && absDY > touchSlop) {
                SwipeSeekView.getSwipeLayout(view).resetSwipeState();
                return;
            } else if (absDX <= touchSlop) {
                return;
            }

            startPosition = SwipeSeekView.getSeekController(view).getPosition();
            seeking = true;
            SwipeSeekView.getSeekController(view).startSeek();
            SwipeFrameLayout layout = SwipeSeekView.getSwipeLayout(view);
            layout.swipeActive = false;
            layout.swipeStarted = true;
        }

        // distanceX is taken as the total movement from startPosition. For example, with scale 50,
        // a 40-pixel move from 1000 gives 3000, an offset of 2000.
        long position = startPosition + (long) (pixelScale * distanceX);
        position = MathUtils.clamp(position, SwipeSeekView.getSeekController(view).getDuration());
        long offset = position - startPosition;
        SwipeSeekView.showSeekProgress(view, position, offset);
        SwipeSeekView.getSeekController(view).seekTo(position);
    }
}
