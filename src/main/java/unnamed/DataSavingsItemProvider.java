/*
 * Supplies the data savings screen's only extra action, an icon item with id
 * menu_disable_compression that opens the disable compression dialog in the fragment's context.
 * DataSavingsFragment inflates it into its action row and then enables or disables it by that id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Arrays;
import java.util.List;

final class DataSavingsItemProvider implements FeatureProvider {
	final DataSavingsFragment fragment;

	DataSavingsItemProvider(DataSavingsFragment dataSavingsFragment) {
		this.fragment = dataSavingsFragment;
	}

	@Override
	public final List<ItemView> createItems(Context context, ItemFactory itemFactory) {
		Drawable disableDrawable = DrawableLoader
				.loadDrawable(context, R.string.glyph_data_savings_item_provider_4c8);

		ItemView disableItem = itemFactory.createIconItem(disableDrawable, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DisableCompressionDialog().requestShow(fragment.getContext());
			}
		}, R.id.menu_disable_compression);
		return Arrays.asList(disableItem);
	}
}
