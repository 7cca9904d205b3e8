/*
 * Selection popup builder that gives the no-compression entry its own row without an arrow and
 * passes every other item to the parent builder unchanged. The custom row carries the item id as
 * its view id and the item as its tag. It shows an icon only where DeviceInfo.isLollipop() is
 * false.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.StylingImageView;

final class CompressionSelectionBuilder extends SelectionPopupBuilder {
	CompressionSelectionBuilder(Context context, SelectionCallback2 callback, View anchor) {
		super(context, callback, anchor);
	}

	@Override
	public final SelectionPopupBuilder addItem(int itemId, String itemText, Object item) {
		if (itemId == R.string.compression_option_no_compression) {
			// The no-compression item uses its own layout.
			View view = inflater.inflate(R.layout.action_sheet_item_without_arrow,
					popup.getButtonContainer(), false);
			view.setId(itemId);
			view.setTag(item);

			TextView titleView = (TextView) view.findViewById(R.id.title_view);
			titleView.setText(itemText);

			if (!DeviceInfo.isLollipop()) {
				StylingImageView icon = (StylingImageView) view.findViewById(R.id.icon);
				icon.setVisibility(View.VISIBLE);
				icon.setImageResource(R.string.glyph_compression_selection_builder_4c7);
			}

			// Returns this, like the parent's addItem, so calls can still be chained.
			addContentView(view);
			return this;
		}

		return super.addItem(itemId, itemText, item);
	}
}
