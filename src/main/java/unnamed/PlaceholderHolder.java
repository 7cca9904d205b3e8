/*
 * Feed holder for integer placeholder items, with no binding of its own; it is built from the
 * placeholder layout with a divider size and a background color.
 */
package unnamed;

import android.view.View;

public final class PlaceholderHolder extends FeedViewHolder<Integer> {
    public static final HolderFactory<PlaceholderHolder> factory = (inflater, group) -> new PlaceholderHolder(
            inflater.inflate(R.layout.feed_placeholder_item, group, false));

    private PlaceholderHolder(View view) {
        super(view, R.dimen.social_card_divider_height, R.color.dashboard_background);
    }
}
