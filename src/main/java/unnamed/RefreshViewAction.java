/*
 * View action that refreshes the colors of the RefreshView given at construction, ignoring the
 * view that applyToView receives.
 */
package unnamed;

import android.view.View;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

public final class RefreshViewAction extends WeakViewAction {
	final RefreshView refreshView;

	public RefreshViewAction(RefreshView view) {
		super(view);

		this.refreshView = view;
	}

	@Override
	public final void applyToView(View view) {
		RefreshView.refreshColors(refreshView);
	}
}
