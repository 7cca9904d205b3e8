/*
 * Forwards any click on the compact card to the holder's openItem, which shows the item's options.
 */
package unnamed;

import android.view.View;

final class CompactItemClickListener implements View.OnClickListener {

	private final CompactNewsCardHolder holder;

	CompactItemClickListener(CompactNewsCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		holder.openItem();
	}
}
