package unnamed;

import android.os.SystemClock;

public final class Stopwatch {

	public final String label;

	private final long startTime;

	private boolean stopped;

	private Stopwatch(String label) {
		this.label = label;
		// elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
		// intervals stay monotonic.
		this.startTime = SystemClock.elapsedRealtime();
	}

	public static Stopwatch start(String label) {
		return new Stopwatch(label);
	}

	/**
	 * @return the time in ms that was spent since the stopwatch started.
	 * Returns -1 if the stopwatch had already been stopped once, i.e. calling stop()
	 * on an already stopped stopwatch is a no-op.
	 */
	public final long stop() {
		if (stopped) {
			return -1;
		}
		stopped = true;
		return SystemClock.elapsedRealtime() - startTime;
	}
}
