/*
 * Creates a placeholder card holder, inflated from the dummy card layout, for the placeholder
 * item's view type, and returns null for any other type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class ImageViewHolderFactory implements ViewTypeHolderFactory {

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder result = null;

        if (viewType == PlaceholderItem.TYPE) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.dummy_card, parent, false);
            result = new PlaceholderViewHolder(view);
        }

        return result;
    }
}
