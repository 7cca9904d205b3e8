/*
 * Click on the controls container: it opens the bound item with the "open_sound" source through
 * openSound.
 */
package unnamed;

import android.view.View;

final class SoundClickListener implements View.OnClickListener {

	private final NewsCardHolder holder;

	SoundClickListener(NewsCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		holder.openSound();
	}
}
