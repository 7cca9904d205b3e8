/*
 * Rebuilds the countdown text on each time update from the player's duration minus its position.
 * Times are in milliseconds.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

final class TimeUpdateListener extends PlayerEventSubscriber<TimeUpdateEvent> {
	final CountdownView owner;
	TimeUpdateListener(final CountdownView mOwner) {
		this.owner = mOwner;
	}

	@Override
	public final Class<TimeUpdateEvent> getEventType() {
		return TimeUpdateEvent.class;
	}

	@Override
	public final void onEvent(final PlayerEvent e){
		if (this.owner.player != null) {
			final long timeRemaining = this.owner.player.getDuration() - this.owner.player.getCurrentPosition();
			String timeString;

			// A position at or past the end shows the bare 00:00, without the template.
			if (timeRemaining <= 0) {
				timeString = "00:00";
			} else {
				// Example: 125000ms left gives 2 minutes; 125000 % 60000 = 5000ms gives 5 seconds;
				// the result is 02:05. More than 99 minutes prints three digits.
				final long minutes = TimeUnit.MILLISECONDS.toMinutes(timeRemaining);
				final long seconds = TimeUnit.MILLISECONDS.toSeconds(timeRemaining % (1000 * 60));
				// Locale.US keeps the digits in ASCII whatever the device locale.
				final String formatted = String.format(Locale.US, "%02d:%02d", minutes, seconds);
				timeString = this.owner.timeFormat.isEmpty() ? formatted : this.owner.timeFormat.replace("{{REMAINING_TIME}}", formatted);
			}

			this.owner.timeText.setText(timeString);
		}
	}
}
