/*
 * Holder for String items in fixed layouts: FACTORY inflates feed_item_unsupported, ALT_FACTORY
 * inflates feed_item_unknown, and both pass zero divider arguments.
 */
package unnamed;

import android.view.View;

public final class TextItemHolder extends FeedViewHolder<String> {

    public static final ViewHolderFactory<TextItemHolder> FACTORY = (inflater, parent) ->
            new TextItemHolder(inflater.inflate(R.layout.feed_item_unsupported, parent, false));

    public static final ViewHolderFactory<TextItemHolder> ALT_FACTORY = (inflater, parent) ->
            new TextItemHolder(inflater.inflate(R.layout.feed_item_unknown, parent, false));

    private TextItemHolder(View view) {
        super(view, 0, 0);
    }
}
