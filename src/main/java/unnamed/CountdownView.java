/*
 * Text view that shows the player's remaining time. It subscribes TimeUpdateListener on attach and
 * drops it on detach, and the listener writes into timeText. timeFormat is the template the
 * listener fills in.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public final class CountdownView extends AttachableView {

	private final PlayerEventSubscriber<TimeUpdateEvent> timeListener = new TimeUpdateListener(this);
	public final TextView timeText;

	/**
	 * Template whose {{REMAINING_TIME}} placeholder is replaced with mm:ss; an empty string shows
	 * the bare time.
	 */
	final String timeFormat;
	public CountdownView(final Context context, final String mTimeFormat) {
		super(context);

		this.timeText = new TextView(context);
		this.timeFormat = mTimeFormat;

		this.addView(this.timeText);
	}

	@Override
	protected final void onAttach() {
		super.onAttach();

		if (this.player != null) {
			this.player.events.subscribe(this.timeListener);
		}
	}

	@Override
	protected final void onDetach() {
		if (this.player != null) {
			this.player.events.unsubscribe(this.timeListener);
		}

		super.onDetach();
	}
}
