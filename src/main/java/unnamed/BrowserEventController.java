/*
 * Records when the first session started in analytics preferences and, while a discover option is
 * on, checks a three-hour window after that start on each settings change. The constructor
 * registers the controller as an observer, so only settings changes drive the check. When the
 * window has passed, the session is ended by storing -1. Otherwise a StartPageEventListener is
 * handed to ThreadUtils with the remaining time and registered on the event bus.
 * logFirstSessionEvent formats each event, prefixes the milliseconds since the previous one and
 * posts the entry.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.chromium.base.ThreadUtils;

public final class BrowserEventController implements SettingsObserver {
	private static final long SESSION_WINDOW_MS;
	final SharedPreferences prefs;
	private boolean scheduled;

	static {
		SESSION_WINDOW_MS = TimeUnit.HOURS.toMillis(3L);
	}

	public BrowserEventController() {
		this.prefs = AppContext.getPreferences(PrefName.ANALYTICS);
		// 0 means no start is stored yet; -1, written by resetSession, is not 0, so an ended
		// session is never restarted here.
		if (getStartTime() == 0L) {
			this.prefs.edit().putLong("firstsession.start", System.currentTimeMillis()).apply();
		}

		DiscoverCategoriesSetting.getInstance().addObserver(this);
	}

	private long getStartTime() {
		return this.prefs.getLong("firstsession.start", 0L);
	}

	static void logFirstSessionEvent(BrowserEventController controller, FirstSessionEventType event, Object[] args) {
		// With no arguments only the event code is used; otherwise the arguments fill the event's
		// format in the US locale, giving "code:formatted".
		String message = args.length > 0
				? String.format("%s:%s", event.code, String.format(Locale.US, event.format, args))
				: event.code;
		// On the first event no last time is stored, so it defaults to now and the prefix is 0;
		// 1500 ms after the previous event the entry reads "1500:" followed by the message.
		long currentTime = System.currentTimeMillis();
		// Prefix with the time elapsed since the previous first-session event.
		String entry = Long.toString(Math.max(currentTime
				- controller.prefs.getLong("firstsession.lastevent", currentTime), -1L)) + ":" + message;
		controller.prefs.edit().putLong("firstsession.lastevent", currentTime).apply();
		EventBus.post(new FirstSessionLogEntry(entry));
	}

	/** Logs a first-session event, with its arguments formatted by the event's format. */
	final void report(FirstSessionEventType event, Object... args) {
		logFirstSessionEvent(this, event, args);
	}

	final void resetSession() {
		this.scheduled = false;
		this.prefs.edit().putLong("firstsession.start", -1L).apply();
	}

	@Override
	public final void onSettingsChanged(boolean explicit) {
		boolean enabled = ((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getSettings()).hasOption(4096);
		if (enabled) {
			long startTime = this.getStartTime();
			// -1 marks a window that has already ended, so nothing more is scheduled.
			if (startTime != -1L) {
				long expiry = startTime + SESSION_WINDOW_MS;
				long currentTime = System.currentTimeMillis();
				long remainingTime = expiry - currentTime;
				// With start T and now T+4h the remaining time is -1h, so the session ends at
				// once; at T+1h it is 2h, and a task is set up for that delay.
				if (remainingTime <= 0L) {
					this.resetSession();
				} else if (!this.scheduled) {
					this.scheduled = true;
					StartPageEventListener task = new StartPageEventListener(this, (byte) 0);
					ThreadUtils.a(task, remainingTime);
					EventBus.register(task);
				}
			}
		}

	}

}
