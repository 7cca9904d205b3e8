/*
 * Builds the header row holder for section items and returns null for every other view type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class MatchViewFactory implements ViewTypeHolderFactory {
    Runnable moreAction;

    MatchViewFactory() {
    }

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SectionViewHolder holder = null;
        if (viewType == SectionItem.VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
            // The holder copies moreAction when it is created, so moreAction must be set before
            // the first holder is built; later changes do not reach existing holders.
            holder = new SectionViewHolder(view, this.moreAction);
        }
        return holder;
    }
}
