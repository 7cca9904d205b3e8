package unnamed;

import android.view.View;

/**
 * Placeholder feed row; the ids are resource ids passed to the base holder.
 */
public final class PlaceholderHolder extends FeedViewHolder<Integer> {
    public static final HolderFactory<PlaceholderHolder> factory = (inflater, group) -> new PlaceholderHolder(
            inflater.inflate(2130969060, group, false));

    private PlaceholderHolder(View view) {
        super(view, 2131558969, 2131755084);
    }
}
