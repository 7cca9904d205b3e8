package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Pools detached grid views by type for reuse.
 */
public final class ViewRecycler {
    public final Map<FavoriteViewType, LinkedList<View>> recycledViews = new HashMap<>();

    public ViewRecycler() {
        // Init recycledViews collection.
        for (int i = 0; i < FavoriteViewType.values().length; i++) {
            // Every type gets a list up front, so recycle() never gets null for a valid type.
            recycledViews.put(FavoriteViewType.values()[i], new LinkedList<>());
        }
    }

    public final void recycle(FavoriteViewType type, View view) {
        // The view is pooled before its animation state is reset.
        recycledViews.get(type).add(view);

        // Cancel any in-progress animations and clean up properties that may be set by the animation.
        ViewPropertyAnimator animator = view.animate();
        animator.cancel();
        // Clearing the listener stops a pending end callback firing for the reused view.
        animator.setListener(null);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.clearAnimation();
    }
}
