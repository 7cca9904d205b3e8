package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.opera.android.custom_views.PhotoView;

final class BrowserEventHandler$4 implements Runnable {
	final BrowserEventHandler handler;
	final FlaggedValue flagged;

	BrowserEventHandler$4(BrowserEventHandler handler, FlaggedValue flagged) {
		this.handler = handler;
		this.flagged = flagged;
	}

	/**
	 * Inflates a photo view, fills it from the flagged value and adds it directly to the window
	 * manager.
	 */
	@Override public final void run() {
		PhotoView view = (PhotoView) LayoutInflater.from(handler.activity)
				.inflate(2130968977, null);
		view.source = flagged.value;
		view.label = flagged.flag;
		view.attachTo(
				(WindowManager) handler.activity.getSystemService(Context.WINDOW_SERVICE));
	}
}
