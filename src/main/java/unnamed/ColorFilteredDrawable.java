/*
 * Wraps a drawable and applies a fixed color filter to it once at construction. Drawing, size,
 * opacity, padding, level, state, alpha and visibility are then forwarded to it. As the wrapped
 * drawable's callback, it relays invalidation and scheduling requests outward as if they came from
 * this wrapper. Later setColorFilter calls have no effect, so the constructor's filter stays in
 * place.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ColorFilteredDrawable extends Drawable implements Drawable.Callback {
    private final Drawable drawable;
    private ColorFilter colorFilter;

    public ColorFilteredDrawable(Drawable drawable, ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        this.drawable = drawable;
        // Mutating first keeps the filter off other drawables that share this one's constant
        // state.
        this.drawable.mutate().setColorFilter(colorFilter);
        // Starts the wrapper with the wrapped drawable's bounds, which onBoundsChange sends
        // straight back to it.
        setBounds(this.drawable.getBounds());
        // Registering as callback routes the wrapped drawable's invalidate and schedule requests
        // through this wrapper.
        drawable.setCallback(this);
    }

    public final void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    public final ColorFilter getColorFilter() {
        return colorFilter;
    }

    public final int getIntrinsicHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    public final int getIntrinsicWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    public final int getOpacity() {
        return this.drawable.getOpacity();
    }
    public final boolean getPadding(Rect padding) {
        return this.drawable.getPadding(padding);
    }

    public final void invalidateDrawable(Drawable who) {
        Callback callback = getCallback();
        if (callback != null) {
            // Passes this rather than who, so the host sees the drawable it actually holds.
            callback.invalidateDrawable(this);
        }
    }

    public final boolean isStateful() {
        return this.drawable.isStateful();
    }

    protected final void onBoundsChange(Rect bounds) {
        this.drawable.setBounds(bounds);
    }

    protected final boolean onLevelChange(int level) {
        return this.drawable.setLevel(level);
    }

    protected final boolean onStateChange(int[] state) {
        boolean state2 = this.drawable.setState(state);
        // The wrapped drawable gets the current bounds again after every state change.
        onBoundsChange(getBounds());
        return state2;
    }

    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    public final void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public final boolean setVisible(boolean visible, boolean restart) {
        this.drawable.setVisible(visible, restart);
        return super.setVisible(visible, restart);
    }

    public final void unscheduleDrawable(Drawable who, Runnable what) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }
}
