/*
 * Builds video card holders for the three ContentItemType view types and returns null for any
 * other view type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class ItemViewFactory2 implements ViewTypeHolderFactory {

    private ItemViewFactory2(){}

    ItemViewFactory2(byte b) {
        this();
    }

    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder = null;
        // Each holder inflates video_card_regular without attaching it to the parent; the
        // remaining constructor arguments are null or false.
        if (viewType == ContentItemType.VIEW_TYPE_EXTENDED || viewType == ContentItemType.VIEW_TYPE_ALTERNATE || viewType == ContentItemType.VIEW_TYPE_DEFAULT) {
            holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_card_regular, parent, false), null, null, null, null, false, false, false, false, false);
        }
        return holder;
    }
}
