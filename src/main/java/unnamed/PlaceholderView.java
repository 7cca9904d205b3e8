package unnamed;

import android.content.Context;

/**
 * Action menu whose expand button shows a fixed image (the fullscreen player's controls).
 */
public final class PlaceholderView extends ActionMenu {
    public PlaceholderView(Context context, NewsFeedController r) {
        super(context, r);
        expandButton.setImageDrawable(DrawableLoader.loadDrawable(context, R.string.glyph_placeholder_view_549));
    }
}
