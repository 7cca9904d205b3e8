package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * The button row of the downloads toolbar. Its actions (select, settings) live in the toolbar's
 * menu, so the row itself holds no buttons.
 */
final class ToolbarProvider implements FeatureProvider {
    final DownloadsFragment fragment;

    ToolbarProvider(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<ItemView> createItems(Context context, ItemFactory factory) {
        return Collections.emptyList();
    }
}
