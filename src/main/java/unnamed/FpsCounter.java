package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Counts frames per second and renders an overlay view which displays the results.
 */
public final class FpsCounter {
  public static boolean enabled;

  private final String label;
  final Invalidator invalidator;
  private final FpsOverlayView overlayView;

  private int frameCount = 0;
  private long lastReportNanos = 0;
  long lastFrameNanos = 0;
  private long maxFrameGapNanos = 0;
  volatile String fpsText;
  boolean showOverlay;

  private FpsCounter(String label, Context context, Invalidator invalidator) {
    this.label = label;
    this.invalidator = invalidator;
    overlayView = new FpsOverlayView(this, context);
  }

  public FpsCounter(String label, View invalidatingView) {
    this(label, invalidatingView.getContext(), new ViewInvalidator(invalidatingView, (byte) 0));
  }

  /**
   * @return true if FPS display is enabled and redraw has been requested
   */
  public final boolean recordFrame() {
    if (!enabled) {
      return false;
    }

    // Counts this frame before the checks; a reset below discards it.
    frameCount++;

    long now = System.nanoTime();
    // After more than a second without frames, counting restarts and the text is cleared, which
    // hides the overlay.
    if (now > lastFrameNanos + 1000000000L) {
      lastFrameNanos = now;
      fpsText = null;
      lastReportNanos = now;
      maxFrameGapNanos = 0;
      frameCount = 0;
    } else {
      // Publishes a report about once per second with the largest frame gap in milliseconds; e.g.
      // 50000000 ns shows as 50ms.
      if (now > lastReportNanos + 1000000000L) {
        fpsText = String.format("%s FPS: %d (\u0394 max: %dms)", label, frameCount,
            (int) (maxFrameGapNanos / 1000000L));
        overlayView.postInvalidate();

        lastReportNanos = now;
        maxFrameGapNanos = 0;
        frameCount = 0;
      }

      // Gap to the previous frame, taken after any report so it counts toward the next interval.
      maxFrameGapNanos = Math.max(maxFrameGapNanos, now - lastFrameNanos);
      lastFrameNanos = now;
    }

    // Show or hide the overlay to match the current text.
    overlayView.maybeShow();

    // showOverlay is toggled by tapping the overlay; while on, every frame asks for another
    // redraw.
    if (showOverlay) {
      invalidator.requestRedraw();
      return true;
    }

    return false;
  }
}
