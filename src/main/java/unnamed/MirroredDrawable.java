/*
 * Wraps a drawable and flips it horizontally while the state set contains R.attr.state_rtl. The
 * wrapper reports itself as stateful so it receives state changes, and it tracks mirroring in
 * onStateChange. Bounds, state, alpha, color filter and visibility are forwarded to the wrapped
 * drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class MirroredDrawable extends Drawable {
    private final Drawable wrapped;
    private boolean mirrored;
    private ColorFilter colorFilter;

    public MirroredDrawable(Drawable drawable) {
        wrapped = drawable;
        setBounds(wrapped.getBounds());
    }

    public final void draw(Canvas canvas) {
        canvas.save();
        Rect bounds = getBounds();
        if (mirrored) {
            // Translating by bounds.right and then scaling x by -1 maps each x to right - x; e.g.
            // with bounds 0..48, x 0 lands at 48 and x 48 at 0.
            canvas.translate((float) bounds.right, 0.0f);
            canvas.scale(-1.0f, 1.0f);
        }
        wrapped.draw(canvas);
        canvas.restore();
    }

    public final ColorFilter getColorFilter() {
        return colorFilter;
    }

    public final int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    public final int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    public final int getOpacity() {
        return wrapped.getOpacity();
    }

    public final boolean isStateful() {
        // Always stateful, so setState reaches onStateChange and the RTL flag is seen even when
        // the wrapped drawable is not stateful.
        return true;
    }

    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        wrapped.setBounds(bounds);
    }

    protected final boolean onStateChange(int[] stateSet) {
        boolean z = false;
        boolean z2 = false;
        int length = stateSet.length;
        for (int i = 0; i < length; i++) {
            if (stateSet[i] == R.attr.state_rtl) {
                z = true;
                break;
            }
        }
        // A redraw is requested only when the mirroring flag actually flips.
        if (mirrored != z) {
            z2 = true;
        }
        mirrored = z;
        if (z2) {
            invalidateSelf();
        }
        // Reports a change if the superclass did or if mirroring flipped.
        return super.onStateChange(stateSet) | z2;
    }

    public final void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        wrapped.setColorFilter(colorFilter);
    }

    public final boolean setState(int[] stateSet) {
        // The non-short-circuit | makes sure the wrapped drawable receives the state even when
        // super already reported a change.
        return super.setState(stateSet) | wrapped.setState(stateSet);
    }

    public final boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) | wrapped.setVisible(visible, restart);
    }
}
