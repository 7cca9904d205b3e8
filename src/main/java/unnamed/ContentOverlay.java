/*
 * Finds or creates a drawable overlay on the activity's content view, and adds drawables to it or
 * removes them. findOrCreateOverlay walks up from a view to the ancestor whose id is
 * android.R.id.content. If any OverlayView is already among that ancestor's direct children, it
 * reuses that view's ContentOverlay; otherwise it builds a new ClipViewHolder there. add and
 * remove keep the overlay's drawable list, repaint the drawable's bounds, and attach or detach the
 * overlay as the drawable's callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class ContentOverlay implements DrawableCallback {

    protected OverlayView overlay;

    ContentOverlay(Context context, ViewGroup content, View sourceView) {
        overlay = new OverlayView(context, content, sourceView, this);
    }

    static ContentOverlay findOrCreateOverlay(View sourceView) {
        ViewGroup parent = null;
        View currentView = sourceView;
        while (currentView != null) {
            if ((currentView.getId() == android.R.id.content) && (currentView instanceof ViewGroup)) {
                parent = (ViewGroup) currentView;
                break;
            }
            // The walk stops when a parent is not a ViewGroup, which happens at the top of the
            // hierarchy.
            currentView = currentView.getParent() instanceof ViewGroup ? (ViewGroup) currentView.getParent() : null;
        }
        if (parent != null) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (child instanceof OverlayView) {
                    return ((OverlayView) child).contentOverlay;
                }
            }
            return new ClipViewHolder(parent.getContext(), parent, sourceView);
        }
        // Null when no ancestor has the content id, for example for a view that is not attached.
        return null;
    }

    @Override
    public final void add(Drawable drawable) {
        final OverlayView overlay = this.overlay;
        // The list is created on first use, and a drawable already present is ignored, so each
        // drawable is held once.
        if (overlay.drawables == null) {
            overlay.drawables = new ArrayList<>();
        }
        if (!overlay.drawables.contains(drawable)) {
            overlay.drawables.add(drawable);
            overlay.invalidate(drawable.getBounds());
            drawable.setCallback(overlay);
        }
    }

    @Override
    public final void remove(Drawable drawable) {
        final OverlayView overlay = this.overlay;
        // Removing before any add does nothing.
        if (overlay.drawables != null) {
            overlay.drawables.remove(drawable);
            overlay.invalidate(drawable.getBounds());
            drawable.setCallback(null);
        }
    }
}
