/*
 * Builds list view holders. For SpinnerItem's view type it inflates the show-more layout and wraps
 * it in a SpinnerHolder. For any other type it returns null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class ItemHolderFactory implements ViewTypeHolderFactory {

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseItemHolder holder = null;
        if(viewType == SpinnerItem.VIEW_TYPE) {
            // With attachToRoot false, the view only takes the parent's layout params and is added
            // to the parent later by the caller.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_show_more, viewGroup, false);
            holder = new SpinnerHolder(v);
        }
        return holder;
    }

    private ItemHolderFactory() {
    }

    ItemHolderFactory(byte b) {
        this();
    }

}
