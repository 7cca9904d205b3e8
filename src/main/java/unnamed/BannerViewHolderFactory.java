package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Builds holders for label, publisher carousel and spinner rows, and returns null for any other type.
 */
public final class BannerViewHolderFactory implements ViewTypeHolderFactory {
    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        BaseItemHolder holder = null;
        if (itemType == TypedLabelItem.VIEW_TYPE) {
            holder = new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_title_item, viewGroup, false));
        } else if (itemType == CarouselCompositeItem.VIEW_TYPE) {
            // The publisher carousel rows take the carousel holder and the plain card layout.
            holder = new CarouselViewHolder2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_carousel_section, viewGroup, false), viewGroup);
        } else if (itemType == SpinnerItem.VIEW_TYPE) {
            holder = new SpinnerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_spinner_item, viewGroup, false));
        }
        return holder;
    }
}
