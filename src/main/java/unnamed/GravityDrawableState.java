/*
 * Constant state for GravityDrawable: the wrapped drawable, its gravity, the rectangle last
 * computed for it and a color filter. newDrawable builds a GravityDrawable that shares this state.
 * The copy constructor duplicates the state for a mutated drawable.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class GravityDrawableState extends Drawable.ConstantState {

    public final Drawable drawable;
    public final int gravity;
    /**
     * Filled in by GravityDrawable.applyGravity and shared by every drawable that uses this state.
     */
    public final Rect padding = new Rect();

    ColorFilter colorFilter;

    public GravityDrawableState(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public GravityDrawableState(GravityDrawableState other) {
        // Copies and mutates the wrapped drawable so the copy does not share its state with the original.
        this(copyOf(other.drawable), other.gravity);
        padding.set(other.padding);
        colorFilter = other.colorFilter;
    }

    private static Drawable copyOf(Drawable d) {
        Drawable.ConstantState state = d.getConstantState();
        // When the drawable has no constant state, the drawable itself is mutated and reused
        // instead of duplicated.
        return state != null ? state.newDrawable().mutate() : d.mutate();
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    /**
     * The new drawable shares this same state object, including its padding rectangle and color
     * filter.
     */
    @Override
    public final Drawable newDrawable() {
        return new GravityDrawable(this, (byte) 0);
    }
}
