package unnamed;

import android.content.Context;

/**
 * Action menu whose icon is set to a fixed image resource.
 */
public final class PlaceholderView extends ActionMenu {
    public PlaceholderView(Context context, NewsFeedController r) {
        super(context, r);
        icon.setImageResource(2131363145);
    }
}
