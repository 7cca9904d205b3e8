package unnamed;

import android.view.View;

/**
 * Replays the video; wired to the more button.
 */
final class ActionClickListener implements View.OnClickListener {

	private final NewsCardHolder holder;

	ActionClickListener(NewsCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		holder.replayVideo();
	}
}
