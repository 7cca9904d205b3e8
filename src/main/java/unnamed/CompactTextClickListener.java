/*
 * Lets a click on the compact card's description act as a card click unless text is selected: when
 * either selection bound is negative, it calls performClick on the card view.
 */
package unnamed;

import android.view.View;

final class CompactTextClickListener implements View.OnClickListener {

	private final CompactNewsCardHolder holder;
	private final View parentView;

	CompactTextClickListener(CompactNewsCardHolder holder, View parentView) {
		this.holder = holder;
		this.parentView = parentView;
	}

	@Override
	public final void onClick(View view) {
		CompactNewsCardHolder holder = this.holder;
		View itemView = this.parentView;

		if (holder.descriptionText.getSelectionStart() < 0 || holder.descriptionText.getSelectionEnd() < 0) {
			itemView.performClick();
		}
	}
}
