/*
 * Applies a height to its view by writing it into the view's layout params and setting them back,
 * which makes the view lay out again at that height.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

public class ViewHeightAnimator extends DefaultAnimatorListener {
    private final View view;

    public ViewHeightAnimator(final View view) {
        this.view = view;
    }

    @Override
    public void applyHeight(final Animator animation, final int height) {
        final ViewGroup.LayoutParams params = this.view.getLayoutParams();
        params.height = height;
        this.view.setLayoutParams(params);
    }
}
