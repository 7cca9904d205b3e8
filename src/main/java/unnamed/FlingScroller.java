package unnamed;

import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

/**
 * A scroller for flings which lets the fling run past the given bounds in proportion to its
 * velocity, while the reported position stops at the clamped final position.
 */
public class FlingScroller {

  // Per axis: whether the fling moves towards larger coordinates.
  public final boolean[] isForward = new boolean[2];

  /**
   * Cap on scroll position per axis; the shown code only allocates it.
   */
  public final int[] scrollLimits = new int[2];

  // Final x/y of the fling, clamped to the bounds passed to fling().
  public final int[] clampedFinal = new int[2];

  public final Scroller scroller;

  private final int densityDpi;

  public FlingScroller(Context context) {
    scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    densityDpi = context.getResources().getDisplayMetrics().densityDpi;
  }

  /**
   * Runs the fling over widened bounds so motion can overshoot, while clampedFinal keeps the
   * original bounds for getCurrentPosition.
   */
  public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
      int minY, int maxY) {

    // Stop any fling still in progress.
    abortFling();

    // Widen the bounds in the fling direction by a fudge factor that grows with the velocity.
    int dx = velocityX / densityDpi;
    // Velocity in dots per inch, truncated; e.g. 4800 px/s at 480 dpi gives 10, and anything under
    // densityDpi gives 0 and no widening.
    int dy = velocityY / densityDpi;
    // Widening grows with the range and speed, e.g. range 900 with dx 10 gives 1000 extra pixels.
    int fudgeX = ((maxX - minX) * Math.abs(dx)) / 9;
    int fudgeY = ((maxY - minY) * Math.abs(dy)) / 9;
    int[] range = new int[] { minX, maxX };
    int[] rangeY = new int[] { minY, maxY };

    isForward[0] = accumulateDelta(velocityX, range, fudgeX);
    isForward[1] = accumulateDelta(velocityY, rangeY, fudgeY);

    scroller.fling(startX, startY, velocityX, velocityY, range[0], range[1], rangeY[0], rangeY[1]);

    clampedFinal[0] = clamp(minX, maxX, scroller.getFinalX());
    clampedFinal[1] = clamp(minY, maxY, scroller.getFinalY());
  }

  private static int clamp(int min, int max, int value) {
    return Math.max(min, Math.min(max, value));
  }

  /**
   * Extends the upper bound for zero or positive delta, the lower bound otherwise, and reports
   * which direction was taken.
   */
  private static boolean accumulateDelta(int delta, int[] range, int fudgeFactor) {
    boolean isForward = true;
    if (delta >= 0) {
      range[1] += fudgeFactor;
    } else {
      range[0] -= fudgeFactor;
      isForward = false;
    }

    return isForward;
  }

  /**
   * Caps the position at the clamped final in the fling direction, so overshoot past the bounds
   * never shows.
   */
  public final int getCurrentPosition(boolean isHorizontal) {
    int position = isHorizontal ? scroller.getCurrX() : scroller.getCurrY();
    int index = isHorizontal ? 0 : 1;
    return isForward[index] ? Math.min(position, clampedFinal[index]) : Math.max(position,
        clampedFinal[index]);
  }

  /**
   * Convenience method to match the scroller API.
   */
  public final void abortFling() {
    scroller.forceFinished(true);
  }
}
