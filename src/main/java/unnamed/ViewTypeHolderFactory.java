/*
 * Creates a BaseItemHolder for a parent view and a view type.
 */
package unnamed;

import android.view.ViewGroup;

public interface ViewTypeHolderFactory {
    BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
