/*
 * Placeholder holder whose blank View is set GONE, so an item without a registered factory takes
 * up no space.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class EmptyViewHolder<T extends StableIdItem> extends StableIdItemHolder<T> {
    public EmptyViewHolder(Context context) { this(new View(context)); }

    private EmptyViewHolder(View itemView) {
        super(itemView);
        itemView.setVisibility(View.GONE);
    }
}
