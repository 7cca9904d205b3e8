/*
 * Holder for a String status row with three factories over three layouts. The standard one passes
 * the social card divider height and color; the compact and minimal ones pass 0 for both
 * arguments.
 */
package unnamed;

import android.view.View;

public final class StatusTextHolder extends FeedViewHolder<String> {

    public static final ViewHolderFactory<StatusTextHolder> FACTORY = (inflater, parent) ->
            new StatusTextHolder(inflater.inflate(R.layout.status_text_item, parent, false),
                    R.dimen.social_card_divider_height, R.color.social_card_divider);

    public static final ViewHolderFactory<StatusTextHolder> FACTORY_COMPACT = (inflater, parent) ->
            new StatusTextHolder(inflater.inflate(R.layout.status_text_item_compact, parent, false), 0, 0);

    public static final ViewHolderFactory<StatusTextHolder> FACTORY_MINIMAL = (inflater, parent) ->
            new StatusTextHolder(inflater.inflate(R.layout.status_text_item_minimal, parent, false), 0, 0);

    private StatusTextHolder(View view, int parent, int res) {
        super(view, parent, res);
    }
}
