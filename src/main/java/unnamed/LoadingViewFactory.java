/*
 * Builds holders for loading label rows. The label view type gets a holder inflated from the
 * loading label layout that shows the item's text; any other type gets null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class LoadingViewFactory implements ViewTypeHolderFactory {
    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder = null;

        if (viewType == LoadingLabelItem.VIEW_TYPE) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.loading_indicator_label, parent, false);

            // bind casts both the item and the root view, so only LoadingLabelItem rows may use
            // this type and the layout root must be a TextView; layoutItem does nothing.
            holder = new BaseItemHolder(view) {
                @Override
                public void layoutItem(int availableWidth, int availableSpace, int left, int top) {
                    // not implemented
                }

                @Override
                protected void bind(AdapterItem item) {
                    super.bind(item);

                    LoadingLabelItem loadingItem = (LoadingLabelItem) item;
                    TextView label = (TextView) itemView;

                    label.setText(loadingItem.label);
                }
            };
        }

        return holder;
    }
}
