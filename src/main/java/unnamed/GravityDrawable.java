/*
 * Drawable wrapper that places an inner drawable, at its intrinsic size, inside its own bounds
 * according to a gravity. START and END resolve to LEFT or RIGHT from an app-defined RTL state.
 * Shared data lives in a GravityDrawableState, which is copied on mutate so one instance can
 * change alone. Placement is recomputed on every bounds change and every draw, and the result is
 * stored in the state's padding rectangle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.view.Gravity;

public class GravityDrawable extends Drawable {

    /**
     * Until mutate replaces it with a private copy, this state may be shared with other drawables
     * from the same constant state.
     */
    protected GravityDrawableState state;
    /**
     * True while the current state set contains the RTL attribute.
     */
    private boolean checked;
    private boolean mutated;

    public GravityDrawable(Drawable drawable) {
        this(new GravityDrawableState(drawable, Gravity.CENTER));
    }

    private GravityDrawable(GravityDrawableState state) {
        this.state = state;
        // The initial bounds match the inner drawable's intrinsic size.
        setBounds(0, 0, this.state.drawable.getIntrinsicWidth(), this.state.drawable.getIntrinsicHeight());
    }

    // Used by GravityDrawableState.newDrawable().
    GravityDrawable(GravityDrawableState state, byte ignored) {
        this(state);
    }

    protected final void applyGravity() {
        GravityDrawableState state = this.state;
        boolean rtl = checked;

        final Rect bounds = getBounds();
        int gravity = state.gravity;

        // Only relative gravities need resolving. START and END are tested with their full masks
        // because both include the relative bit.
        if ((gravity & Gravity.RELATIVE_LAYOUT_DIRECTION) != 0) {
            // For example, START with the RTL state set has its START bits cleared and RIGHT
            // added, so the drawable sits at the right edge.
            if ((gravity & Gravity.START) == Gravity.START) {
                gravity &= ~Gravity.START;
                gravity |= rtl ? Gravity.RIGHT : Gravity.LEFT;
            } else if ((gravity & Gravity.END) == Gravity.END) {
                gravity &= ~Gravity.END;
                gravity |= rtl ? Gravity.LEFT : Gravity.RIGHT;
            }

            // The relative flag is dropped so that apply sees only absolute sides.
            gravity &= ~Gravity.RELATIVE_LAYOUT_DIRECTION;
        }

        // The placed rectangle is written into state.padding and then used as the inner drawable's
        // bounds.
        Gravity.apply(gravity, state.drawable.getIntrinsicWidth(), state.drawable.getIntrinsicHeight()
                , bounds, state.padding);
        state.drawable.setBounds(state.padding);
    }

    @Override
    public void draw(Canvas canvas) {
        // Recomputing on each draw makes a change in RTL state show up even without a bounds
        // change.
        applyGravity();
        state.drawable.draw(canvas);
    }

    @Override
    public ColorFilter getColorFilter() {
        // Returns the filter stored in the state by setColorFilter.
        return state.colorFilter;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return state.drawable.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        return state.drawable.getOpacity();
    }

    @Override
    public boolean isStateful() {
        // Always reporting stateful ensures onStateChange receives the RTL state.
        return true;
    }

    @Override
    public Drawable mutate() {
        // Runs once per instance, and only when the base mutate returns this same drawable.
        if(!mutated && super.mutate() == this) {
            // On API 16 and older, a shape drawable that reports no padding gets an explicit empty
            // padding before the copy is made.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN && state.drawable instanceof ShapeDrawable && !state.drawable.getPadding(new Rect())) {
                ((ShapeDrawable) state.drawable).setPadding(new Rect());
            }

            // The copy constructor also duplicates and mutates the inner drawable, so later alpha
            // or state changes affect only this instance.
            state = new GravityDrawableState(state);
            mutated = true;
        }

        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        applyGravity();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean isChecked = false;

        // App-defined state attribute that flips START/END resolution.
        for(int i : state) {
            if(i == R.attr.state_rtl) {
                isChecked = true;
                break;
            }
        }

        // Only a flip of the RTL state triggers a redraw.
        boolean stateChanged = this.checked != isChecked;

        this.checked = isChecked;

        if(stateChanged) {
            invalidateSelf();
        }

        // The base handler runs first and is always called; its result is combined with the RTL
        // change.
        return super.onStateChange(state) | stateChanged;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha goes straight to the inner drawable, which may be shared until mutate has run.
        state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.colorFilter = colorFilter;
    }

    @Override
    public boolean setState(int[] stateset) {
        // Using | instead of || means the inner drawable always receives the state set, not just
        // when the base call reports no change.
        return super.setState(stateset) | state.drawable.setState(stateset);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Using | ensures the inner drawable's visibility is always updated along with the
        // wrapper's.
        return super.setVisible(visible, restart) | state.drawable.setVisible(visible, restart);
    }
}
