package unnamed;

import android.view.ViewGroup;

/**
 * Makes the view holders of the ad under an article, in the ad style that the "ad_style_2" test
 * picks (chosen when the first holder is made); other view types are left to other factories.
 */
public final class SourceFactory implements ViewTypeHolderFactory {
    private ViewTypeHolderFactory style;

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (style == null) {
            style = AdStubController.createStyle();
        }
        return style.onCreateViewHolder(parent, viewType);
    }
}
