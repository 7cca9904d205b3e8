/*
 * Set on the extra view's close button by ViewInflateListener; a click replays the card's video.
 */
package unnamed;

import android.view.View;

final class MoreButtonClickListener implements View.OnClickListener {

	private final NewsCardHolder holder;

	MoreButtonClickListener(NewsCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		holder.replayVideo();
	}
}
