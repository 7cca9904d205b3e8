/*
 * Animates a view's layout width from fromWidth to toWidth by writing layout params and requesting
 * layout on each frame. At time 0 it zeroes any LinearLayout weight so the explicit width takes
 * effect, and restoreWidth later puts back the original width and weight. Cancelling, or finishing
 * without fill-after, restores the original layout; with fill-after the view keeps toWidth.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class WidthAnimation extends Animation
{
    private final View view;
    private final ViewGroup.LayoutParams layoutParams;
    private final int originalWidth;
    private final int fromWidth;
    private final int toWidth;
    private final int widthDelta;
    private final float originalWeight;

    /**
     * Set once the start frame has zeroed the weight; restoreWidth acts only while it is set, and
     * clears it.
     */
    private boolean isCollapsed;

    /**
     * Captures the original width and LinearLayout weight before any change, since later frames
     * write to the same params object.
     */
    public WidthAnimation(View view, int fromWidth, int toWidth) {
        this.view = view;
        this.layoutParams = view.getLayoutParams();
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
        this.widthDelta = toWidth - fromWidth;
        this.originalWidth = layoutParams.width;
        this.originalWeight = layoutParams instanceof LinearLayout.LayoutParams
                            ? ((LinearLayout.LayoutParams) layoutParams).weight : 0;
        // With fill-before the start width applies at once, before the first frame.
        if (getFillBefore())
            setWidth(this.fromWidth);
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Runs the start setup once even if time 0 is reported several times.
        if (interpolatedTime == 0) {
            if (!isCollapsed) {
                isCollapsed = true;
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
                    // A nonzero weight would override the width in a LinearLayout.
                    lp.weight = 0;
                }
                setWidth(fromWidth);
            }
        } else if (interpolatedTime == 1 && !getFillAfter()) {
            // Without fill-after the last frame restores the original width and weight instead of
            // leaving toWidth.
            restoreWidth();
        } else {
            // E.g. from 100 to 300 at time 0.25 gives 100 + (int)(200*0.25) = 150; layout is only
            // requested when this value changes.
            int newWidth = fromWidth + (int) (widthDelta * interpolatedTime);
            if (layoutParams.width != newWidth)
                setWidth(newWidth);
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    /**
     * Restores the original size so a cancelled animation leaves no partial width.
     */
    @Override
    public final void cancel() {
        super.cancel();
        restoreWidth();
    }

    private void setWidth(int width) {
        layoutParams.width = width;
        view.requestLayout();
    }

    private void restoreWidth() {
        if (isCollapsed) {
            isCollapsed = false;
            // Only a nonzero original weight is written back, which also means the cast meets
            // LinearLayout params only.
            if (originalWeight != 0)
                ((LinearLayout.LayoutParams) layoutParams).weight = originalWeight;
            setWidth(originalWidth);
        }
    }
}
