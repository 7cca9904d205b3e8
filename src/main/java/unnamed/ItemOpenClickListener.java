/*
 * Forwards a click on the full news card to the holder's openItem, which shows the item's options.
 */
package unnamed;

import android.view.View;

final class ItemOpenClickListener implements View.OnClickListener {

	private final NewsCardHolder holder;

	ItemOpenClickListener(NewsCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		holder.openItem();
	}
}
