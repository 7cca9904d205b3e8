package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Supplies the action items (buttons) of a toolbar or bottom row, built with the given factory.
 */
public interface FeatureProvider {
    List<ItemView> createItems(Context context, ItemFactory factory);
}
