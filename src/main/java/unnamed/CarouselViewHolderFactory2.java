/*
 * Builds only resizable holders, as a ContentItemHolder over a new ContentView whose click
 * listener does nothing; every other view type returns null. ItemAdapter2 uses it as its primary
 * factory.
 */
package unnamed;

import android.view.ViewGroup;

final class CarouselViewHolderFactory2 implements ViewTypeHolderFactory {

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder;
        if (viewType == FeedItem2.TYPE_RESIZABLE) {
            ContentView view = new ContentView(parent.getContext());
            holder = new ContentItemHolder(view, new ContentCardClickListener() {
                @Override
                public final void onItemClick(AdapterItem item, BaseItemHolder holder) {
                }
            }, false);
        } else {
            holder = null;
        }

        return holder;
    }
}
