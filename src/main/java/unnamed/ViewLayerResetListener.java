/*
 * Wraps another animation listener. When the animation ends, it sets the view's layer type back to
 * none and then forwards the end event.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;

final class ViewLayerResetListener extends ForwardingAnimationListener {
    View view;

    ViewLayerResetListener(View view, Animation.AnimationListener listener) {
        super(listener);
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // If the view is attached or the platform is Android N or later, the reset is posted to
        // the view's queue; otherwise it runs at once.
        if (ViewUtils4.isAttachedToWindow(view) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.post(new Runnable() {
                @Override
                public final void run() {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            });
        } else {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // The end event is forwarded immediately, before any posted reset runs.
        super.onAnimationEnd(animation);
    }
}
