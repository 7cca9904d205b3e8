/*
 * Set on moreButton by createPlayer; a click shows the controls container and replays the video.
 */
package unnamed;

import android.view.View;

final class ShowControlsClickListener implements View.OnClickListener {

	private final NewsCardHolder holder;

	ShowControlsClickListener(NewsCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		holder.showControls();
	}
}
