/*
 * Lets a click on the description act as a card click unless text is selected: when either
 * selection bound is negative, it calls performClick on the card view.
 */
package unnamed;

import android.view.View;

final class SelectableTextClickListener implements View.OnClickListener {

	private final NewsCardHolder holder;
	private final View parentView;

	SelectableTextClickListener(NewsCardHolder holder, View parentView) {
		this.holder = holder;
		this.parentView = parentView;
	}

	@Override
	public final void onClick(View view) {
		NewsCardHolder holder = this.holder;
		View parent = this.parentView;
		if (holder.descriptionText.getSelectionStart() < 0 || holder.descriptionText.getSelectionEnd() < 0) {
			parent.performClick();
		}
	}
}
