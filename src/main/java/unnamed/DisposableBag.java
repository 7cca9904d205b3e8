package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Runs a fragment's enter and exit animations: when enabled it loads the transition's animation
 * resource itself and keeps the fragment's root view on a hardware layer while it runs.
 */
public final class DisposableBag {
    public boolean enabled;
    private View layerView;

    public final void enable() {
        enabled = true;
    }

    /**
     * Returns the animation to run for a fragment transition; the given one is used if the
     * fragment made one, otherwise (when enabled) the nextAnim resource is loaded.
     */
    public final Animation startAnimation(Activity activity, View root, Animation animation,
            int transit, boolean enter, int nextAnim) {
        if (!enabled) {
            return animation;
        }
        if (animation == null && nextAnim != 0 && activity != null) {
            animation = AnimationUtils.loadAnimation(activity, nextAnim);
        }
        if (animation != null && root != null) {
            final View view = root;
            layerView = view;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (layerView == view) {
                                reset();
                            }
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        return animation;
    }

    public final Animation createAnimation(Activity activity, View root, Animation animation,
            int transit, boolean enter, int nextAnim) {
        return startAnimation(activity, root, animation, transit, enter, nextAnim);
    }

    /**
     * Drops the hardware layer of the view whose animation ran last.
     */
    public final void reset() {
        if (layerView != null) {
            layerView.setLayerType(View.LAYER_TYPE_NONE, null);
            layerView = null;
        }
    }
}
