/*
 * Constant state that returns its stored drawable itself, not a copy, on each newDrawable call,
 * and reports no changing configurations.
 */
package unnamed;

import android.graphics.drawable.Drawable;

final class DrawableStateWrapper extends Drawable.ConstantState {
    Drawable drawable;

    DrawableStateWrapper() {
    }

    @Override
    public final Drawable newDrawable() {
        return this.drawable;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
}
