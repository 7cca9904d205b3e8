/*
 * Per-frame listener that writes the animator's value into the layout height and reassigns the
 * params so the view is laid out again. The animator must produce Integer values, as
 * ValueAnimator.ofInt does.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class HeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ViewGroup.LayoutParams params;
    final View view;

    HeightUpdater(ViewGroup.LayoutParams params, View view) {
        this.params = params;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = this.params;
        params.height = (Integer) animation.getAnimatedValue();
        this.view.setLayoutParams(params);
    }
}
