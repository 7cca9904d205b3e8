package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Builds holders for label, banner and spinner rows, and returns null for any other type.
 */
public final class BannerViewHolderFactory implements ViewHolderFactory3 {
    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        BaseItemHolder holder = null;
        if (itemType == TypedLabelItem.VIEW_TYPE) {
            holder = new LabelHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2130968806, viewGroup, false));
        } else if (itemType == BannerItem.VIEW_TYPE) {
            // Banners reuse the plain card holder and layout.
            holder = new BaseCardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2130968890, viewGroup, false), viewGroup);
        } else if (itemType == SpinnerItem.VIEW_TYPE) {
            holder = new SpinnerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2130968694, viewGroup, false));
        }
        return holder;
    }
}
