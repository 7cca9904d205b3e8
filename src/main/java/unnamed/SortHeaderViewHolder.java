/*
 * Shows a sort header row and labels it hot or latest according to the SortItem's type.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class SortHeaderViewHolder extends ItemViewHolder {
    private final TextView label;

    SortHeaderViewHolder(View itemView) {
        super(itemView);
        label = (TextView)itemView.findViewById(
                R.id.sort_header_item_name);
    }

    @Override
    public final void bind(AdapterItem request) {
        super.bind(request);
        SortItem sortItem = (SortItem)request;
        // Any other type leaves whatever label the recycled view last showed.
        if ("hot".equals(sortItem.type)) {
            label.setText(R.string.news_feed_sort_header_hot);
        } else if ("latest".equals(sortItem.type)) {
            label.setText(R.string.news_feed_sort_header_latest);
        }
    }
}
