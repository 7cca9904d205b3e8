/*
 * A RecyclerView fixed to a horizontal, non-reversed LinearLayoutManager for its whole life.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public final class HorizontalRecyclerView extends RecyclerView {
	public HorizontalRecyclerView(Context context) {
		super(context);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		layoutManager.setAutoMeasureEnabled(true);
		// Calls super directly because this class's own setLayoutManager ignores every call.
		super.setLayoutManager(layoutManager);
	}

	/**
	 * The cast holds because no other layout manager can be installed.
	 */
	public final LinearLayoutManager getLinearLayoutManager() {
		return (LinearLayoutManager) super.getLayoutManager();
	}

	@Override
	public final void setLayoutManager(LayoutManager layoutManager) {  // stop changing the layout
	}
}
