/*
 * Time spent in one session state. timeSpentMs sums closed intervals; startedAtMs marks the
 * running interval, or is 0 when stopped.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

final class StateTimer {

	public long timeSpentMs;
	public long startedAtMs;
	public final SessionState state;

	StateTimer(SessionState state) {
		this.state = state;
	}

	@Override
	public final String toString() {
		return String.format(Locale.US, "InStateTime { state: %s; timeSpent: %d s; startedAt: %d s; }", state.name(),
				TimeUnit.MILLISECONDS.toSeconds(this.timeSpentMs), TimeUnit.MILLISECONDS.toSeconds(this.startedAtMs));
	}
}
