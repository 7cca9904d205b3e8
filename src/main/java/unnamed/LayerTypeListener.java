/*
 * Switches a view to a hardware layer for the length of a tracked animation, then restores the
 * layer type it had before.
 */
package unnamed;

import android.animation.Animator;
import android.os.Build;
import android.view.View;

public final class LayerTypeListener extends ViewAnimatorTracker {
    int savedLayerType;

    private LayerTypeListener(Animator animator, View view, boolean hideOnEnd) {
        super(animator, view, hideOnEnd);
        this.savedLayerType = -1;
    }

    /**
     * The constructor registers the listener on the animator, so the new object needs no other
     * reference.
     */
    public static void attach(Animator animator, View view, boolean hideOnEnd) {
        new LayerTypeListener(animator, view, hideOnEnd);
    }

    @Override
    protected final void onTrackStart(View view) {
        this.savedLayerType = view.getLayerType();
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected final void onTrackEnd(View view) {
        // On API 16 and below the restore is posted to run later instead of being applied inside
        // the end callback.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) { // API <= level 16
            UiThreads.post(new LayerTypeResetRunnable(this, view));
        } else {
            view.setLayerType(this.savedLayerType, null);
        }
    }
}
