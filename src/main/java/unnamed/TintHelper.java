/*
 * Tints a view's drawables with a ColorStateList, as a multiplying color filter chosen from the
 * view's drawable state. TintState holds the tint list, the last color and the current filter.
 * drawables caches the last drawable applied at each index. setTintList and refreshState
 * invalidate the view when TintState reports a state change, and reset clears the color and the
 * cache.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class TintHelper {
    public static final String TAG = TintHelper.class.getSimpleName();
    public final View view;
    private final TintState tintState;
    private final Drawable[] drawables;

    private TintHelper(View view, int drawableCount) {
        this.view = view;
        this.tintState = new TintState();
        this.drawables = new Drawable[drawableCount];
    }

    public static TintHelper create(View view, int drawableCount) {
        return new TintHelper(view, drawableCount);
    }

    public final void clearDrawables() {
        for (int i = 0; i < this.drawables.length; i++) {
            this.drawables[i] = null;
        }
    }

    public final void setTintList(ColorStateList tintList) {
        TintState tintState = this.tintState;
        int[] state = this.view.getDrawableState();
        tintState.tint = tintList;
        if (tintState.stateChanged(state)) {
            this.view.invalidate();
        }
    }

    public final void setTintFromAttributes(TypedArray a, int index) {
        TintState tintState = this.tintState;
        // Zeroing lastState makes the next apply build a fresh filter for any non-zero color.
        tintState.lastState = 0;
        tintState.tint = a.getColorStateList(index);
    }

    public final void applyTintToDrawable(Drawable drawable) {
        if (drawable != null) {
            applyTintWithState(this.view.getDrawableState(), 0, drawable);
        }
    }

    public final void applyTintToDrawableAt(Drawable drawable, int index) {
        if (drawable != null) {
            applyTintWithState(this.view.getDrawableState(), index, drawable);
        }
    }

    public final void applyTintWithState(int[] state, int index, Drawable drawable) {
        Drawable[] drawables = this.drawables;
        TintState tintState = this.tintState;
        // index must be below the drawableCount given to create, or this throws.
        Drawable toDraw = this.drawables[index];
        if (tintState.tint != null) {
            int color = tintState.getColorForState(state);
            if (color != tintState.lastState) {
                tintState.lastState = color;
                // The filter is left null only when none exists and the color is -1, opaque white,
                // for which multiply changes nothing; once a filter exists, white also gets one.
                boolean needUpdateFilter = tintState.colorFilter != null || color != -1;
                tintState.colorFilter = needUpdateFilter ? new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY) : null;
                toDraw = null;
            }
            // A drawable already cached at this index, with an unchanged color, is not mutated or
            // filtered again.
            if (drawable == toDraw) {
                drawable = toDraw;
            } else {
                drawable.mutate();
                drawable.setColorFilter(tintState.colorFilter);
            }
        }
        // The slot is updated even when no tint is set.
        drawables[index] = drawable;
    }

    public final void reset() {
        this.tintState.lastState = 0;
        clearDrawables();
        this.view.invalidate();
    }

    public final void refreshState() {
        if (this.tintState.stateChanged(this.view.getDrawableState())) {
            this.view.invalidate();
        }
    }
}
