package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Gives the view a hardware layer only while an animation runs.
 */
final class HardwareLayerListener extends AnimatorListenerAdapter {
    View view;

    HardwareLayerListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Animator also calls this after a cancel. The listener removes itself, so it is used once.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        this.view.setLayerType(View.LAYER_TYPE_NONE, null);
        animation.removeListener(this);
    }
}
