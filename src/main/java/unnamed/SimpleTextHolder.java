/*
 * Holder for a String item inflated from simple_text_item, with zero divider arguments and no
 * binding beyond the base class.
 */
package unnamed;

import android.view.View;

public final class SimpleTextHolder extends FeedViewHolder<String> {

    public static final ViewHolderFactory<SimpleTextHolder> FACTORY = (inflater, parent) ->
            new SimpleTextHolder(inflater.inflate(R.layout.simple_text_item, parent, false));

    private SimpleTextHolder(View view) {
        super(view, 0, 0);
    }
}
