package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.StylingImageView;

import java.util.List;

/**
 * Inflates the items of a FeatureProvider into a view group and applies
 * the tint color to image items.
 */
public final class ButtonRowBinder implements ExtraViewInflater {

    public static ButtonRowBinder create(FeatureProvider source) {
        return new ButtonRowBinder(source, new DefaultItemFactory());
    }

    private final FeatureProvider source;
    private final ItemFactory factory;

    private ButtonRowBinder(FeatureProvider source, ItemFactory factory) {
        this.source = source;
        this.factory = factory;
    }

    @Override
    public void inflate(ViewGroup root, LayoutInflater inflater, Integer tintColor) {
        List<ItemView> items = source.createItems(inflater.getContext(), factory);

        // Views are added in the order the provider returns them.
        for (ItemView item : items) {
            View view = item.inflate(root, inflater);

            // Apply the tint color if it's set.
            if (view instanceof StylingImageView && tintColor != null) {
                ((StylingImageView) view).setTintColor(tintColor);
            }

            root.addView(view);
        }
    }
}
