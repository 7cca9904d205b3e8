/*
 * Anchored popup that adds buttons to a list container and hides itself when one of them is
 * clicked. An optional ClickFilter can keep the popup open for particular clicks.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.opera.android.R;

/**
 * Anchored popup that shows a vertical list of buttons.
 */
public final class ListPopup extends AnchoredPopupView implements View.OnClickListener {
	protected ClickFilter clickFilter;

	protected LinearLayout buttonContainer;

	public ListPopup(Context context) {
		super(context);
	}

	public final LinearLayout getButtonContainer() {
		return buttonContainer;
	}

	public final void setClickFilter(ClickFilter filter) {
		this.clickFilter = filter;
	}

	/**
	 * The container is looked up only in onShown, so buttons can be added only after the popup has
	 * been shown.
	 */
	public final void addButton(View button) {
		button.setOnClickListener(this);
		buttonContainer.addView(button);
	}

	@Override
	protected final void onShown() {
		buttonContainer = (LinearLayout) findViewById(R.id.appearing_popup_list);
	}

	@Override
	public final void onClick(View v) {
		// Without a filter, every click hides the popup; with one, the popup is hidden only when
		// accept returns true.
		boolean hide = true;
		ClickFilter filter = this.clickFilter;

		if (filter != null) {
			hide = filter.accept(v);
		}
		if (hide) {
			hide();
		}
	}
}
