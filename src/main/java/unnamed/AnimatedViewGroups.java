/*
 * Groups item holders under string keys and gives each key one AlphaVisibilityAnimator. That
 * animator fades the primary_overlay and secondary_overlay views found in the key's items. addItem
 * creates a key's list and animator on first use and sets each new overlay to match the group's
 * current state. removeItem undoes this; once the key's last item leaves, it drops the key,
 * cancels its fades and pending runnable, and clears currentKey if it named that group.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnimatedViewGroups {

    private Map<String, List<BaseItemHolder>> itemsByKey = new HashMap<>();
    public Map<String, AlphaVisibilityAnimator> statesByKey = new HashMap<>();
    public String currentKey;

    public final void addItem(String key, BaseItemHolder itemHolder) {
        List<BaseItemHolder> items;
        // Create the item list and animator state on first use of a key
        while ((items = itemsByKey.get(key)) == null) {
            // The loop body runs at most once, because the next get finds the list that was just
            // put.
            itemsByKey.put(key, new ArrayList<>());
            statesByKey.put(key, new AlphaVisibilityAnimator());
        }
        items.add(itemHolder);
        AlphaVisibilityAnimator state = statesByKey.get(key);
        View secondaryView = itemHolder.itemView.findViewById(R.id.secondary_overlay);
        // The contains check keeps a re-added holder from listing the same view twice.
        if (secondaryView != null && !state.secondaryViews.contains(secondaryView)) {
            // While a fade runs, the new view is left as it is. If that fade is of this list, its
            // listeners hold the same list object and so pick the view up.
            if (state.alphaTarget == null && state.visibilityTarget == null) {
                if (state.hidden) {
                    secondaryView.setAlpha(0.0f);
                    secondaryView.setVisibility(View.GONE);
                } else {
                    secondaryView.setAlpha(0.9f);
                    secondaryView.setVisibility(View.VISIBLE);
                }
            }
            state.secondaryViews.add(secondaryView);
        }
        View primaryView = itemHolder.itemView.findViewById(R.id.primary_overlay);
        if (primaryView != null && !state.primaryViews.contains(primaryView)) {
            if (state.alphaTarget == null && state.visibilityTarget == null) {
                // A new primary overlay starts shown only when autoHide is on and the group's
                // first primary view is VISIBLE; otherwise it starts at alpha 0 and GONE.
                if (state.autoHide && !state.primaryViews.isEmpty() && state.primaryViews.get(0).getVisibility() == View.VISIBLE) {
                    primaryView.setAlpha(0.9f);
                    primaryView.setVisibility(View.VISIBLE);
                } else {
                    primaryView.setAlpha(0.0f);
                    primaryView.setVisibility(View.GONE);
                }
            }
            state.primaryViews.add(primaryView);
        }
    }

    public final void removeItem(String key, BaseItemHolder itemHolder) {
        // The key must have been added before, because the state is used without a null check.
        AlphaVisibilityAnimator state = statesByKey.get(key);
        View secondaryView = itemHolder.itemView.findViewById(R.id.secondary_overlay);
        if (secondaryView != null) {
            state.secondaryViews.remove(secondaryView);
        }
        View primaryView = itemHolder.itemView.findViewById(R.id.primary_overlay);
        if (primaryView != null) {
            state.primaryViews.remove(primaryView);
        }
        List<BaseItemHolder> items = itemsByKey.get(key);
        // remove returns false for a holder that was never added, so the key survives. Only
        // emptying the list drops the key and its animator.
        if (items != null && items.remove(itemHolder) && items.isEmpty()) {
            itemsByKey.remove(key);
            AlphaVisibilityAnimator remove = statesByKey.remove(key);
            remove.cancelAnimation();
            remove.cancelScheduledHide();
            if (key.equals(currentKey)) {
                currentKey = null;
            }
        }
    }
}
