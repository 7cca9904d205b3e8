/*
 * Draws the camera-view overlay in one of three states. It paints opaque black until shown is set,
 * a single white frame while pendingClear is set, and otherwise a dimmed frame around targetRect
 * through drawFrame. animateScale runs a 500 ms ValueAnimator. While it runs, each draw scales
 * targetRect about its centre and invalidates again, so frames keep coming until
 * OverlayAnimatorListener clears the animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.opera.android.custom_views.GenericCameraView;

public final class OverlayRenderer extends FrameBorderDrawer {
    public final GenericCameraView.Overlay overlay;
    public Rect targetRect;
    public boolean shown;
    public boolean pendingClear;
    public boolean dimmed;
    ValueAnimator animator;
    /**
     * Half-transparent black, alpha 128 of 255, used as the dim colour outside the frame.
     */
    private final int dimColor = Color.argb(128, 0, 0, 0);
    /** The target scaled by the running animation, reused between frames. */
    private final Rect scratchRect = new Rect();

    public OverlayRenderer(GenericCameraView.Overlay overlay) {
        this.overlay = overlay;
    }

    /**
     * The scale values multiply targetRect's width and height, so 1 means the rectangle as it is.
     */
    public final void animateScale(float fromScale, float toScale, Runnable onEnd) {
        animator = ValueAnimator.ofFloat(fromScale, toScale);
        animator.setDuration(500);
        animator.addListener(new OverlayAnimatorListener(this, onEnd));
        animator.start();
        overlay.invalidate();
    }

    @Override
    public final void drawContent(Canvas canvas, Rect bounds) {
        int width = overlay.getWidth();
        int height = overlay.getHeight();

        if (!shown) {
            // Opaque black covers the view before the camera is shown.
            fillPaint.setColor(Color.BLACK);
            canvas.drawRect(0.0f, 0.0f, width, height, fillPaint);
        } else if (pendingClear) {
            // Opaque white, drawn for exactly one frame before the pending flag clears.
            fillPaint.setColor(Color.WHITE);
            canvas.drawRect(0.0f, 0.0f, width, height, fillPaint);
            pendingClear = false;
            overlay.invalidate();
        } else {
            Rect actualRect;
            if (animator != null) {
                // Example: a 200x100 target centred at (300, 400) at scale 0.5 gives w 100 and h
                // 50. It is then placed at (250, 375), spanning 250 to 350 horizontally and 375 to
                // 425 vertically.
                float scale = (Float) animator.getAnimatedValue();
                int cx = targetRect.centerX();
                int cy = targetRect.centerY();
                int w = (int) ((float) targetRect.width() * scale);
                int h = (int) (scale * (float) targetRect.height());
                scratchRect.set(0, 0, w, h);
                scratchRect.offsetTo(cx - w / 2, cy - h / 2);
                actualRect = scratchRect;
                // Each animated frame asks for the next, which keeps the animation moving until it
                // ends.
                overlay.invalidate();
            } else {
                // targetRect has to be set once shown is true and no clear is pending, since both
                // branches read it.
                actualRect = targetRect;
            }
            drawFrame(canvas, bounds.left, bounds.top, bounds.right, bounds.bottom, actualRect, dimColor);
        }
    }
}
