package unnamed;

import android.view.ViewGroup;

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
	 * Inflates a photo view, fills it from the flagged value and lays it over the activity's
	 * content (it takes itself off when dismissed).
	 */
	@Override public final void run() {
		PhotoView view = (PhotoView) LayoutInflater.from(handler.activity)
				.inflate(R.layout.photo_view_overlay, null);
		view.photoCallback = flagged.value;
		view.locked = flagged.flag;
		((ViewGroup) handler.activity.findViewById(android.R.id.content)).addView(view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
