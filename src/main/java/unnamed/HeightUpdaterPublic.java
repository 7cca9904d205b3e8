/*
 * Public per-frame height writer: each update copies the animator's Integer value into
 * params.height and reassigns the params to the view, which requests a new layout. Use it only
 * with integer animators such as ValueAnimator.ofInt.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class HeightUpdaterPublic implements ValueAnimator.AnimatorUpdateListener {
    final ViewGroup.LayoutParams params;
    final View view;

    public HeightUpdaterPublic(ViewGroup.LayoutParams params, View view) {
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
