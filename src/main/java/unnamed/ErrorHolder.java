package unnamed;

import android.view.View;

/**
 * The cell a feed page shows when its first load fails (view type 1): a line that tells the user
 * to pull down to try again.
 */
public final class ErrorHolder extends FeedViewHolder<Object> {

    public static final ViewHolderFactory<ErrorHolder> FACTORY = (inflater, parent) ->
            new ErrorHolder(inflater.inflate(R.layout.feed_load_error_item, parent, false));

    private ErrorHolder(View view) {
        super(view, 0, 0);
    }
}
