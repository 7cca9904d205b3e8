/*
 * Creates list row holders for match items. Each view type's layout is looked up in the supplied
 * map and inflated into the parent, then wrapped in the holder class that type uses. The same
 * factory is built with plain or padded layout maps, and the padded flag is handed on to every
 * holder it builds.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class AdapterFactory2 implements ViewTypeHolderFactory {
    private final FeedCardActions actions;
    private final boolean padded;
    private final SparseIntArray layouts;

    AdapterFactory2(FeedCardActions actions, SparseIntArray layouts, boolean padded) {
        this.actions = actions;
        this.layouts = layouts;
        this.padded = padded;
    }

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder = null;
        // Types without a layout entry, and mapped types outside the four match types, return
        // null.
        if (layouts.indexOfKey(viewType) >= 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
            if (viewType == MatchItem.TYPE_FOOTBALL_RESULT) {
                holder = new NewsViewHolder(view, actions, padded);
            } else if (viewType == MatchItem.TYPE_CRICKET_RESULT) {
                holder = new StoryViewHolder(view, actions, padded);
            } else if (viewType == MatchItem.TYPE_LIVE) {
                holder = new MatchViewHolder(view, actions, padded);
            } else if (viewType == MatchItem.TYPE_UPCOMING) {
                holder = new ScoreViewHolder(view, padded);
            }
        }
        return holder;
    }
}
