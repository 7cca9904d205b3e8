/*
 * Immutable totals for one ended session, in milliseconds. toString truncates each total to whole
 * seconds, so 1999 ms prints as 1 s.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SessionTimesEvent {

	public final long fgTimeMs;
	public final long browsingTimeMs;
	public final long newsTimeMs;
	public final long newsPrivateTimeMs;

	SessionTimesEvent(long fgTimeMs, long browsingTimeMs, long newsTimeMs, long newsPrivateTimeMs) {
		this.fgTimeMs = fgTimeMs;
		this.browsingTimeMs = browsingTimeMs;
		this.newsTimeMs = newsTimeMs;
		this.newsPrivateTimeMs = newsPrivateTimeMs;
	}

	@Override
	public String toString() {
		return String.format(Locale.US, "SessionTimesEvent { fg: %d s; browsing: %d s; news: %d s; news(private): %d s; }",
				TimeUnit.MILLISECONDS.toSeconds(this.fgTimeMs),
				TimeUnit.MILLISECONDS.toSeconds(this.browsingTimeMs),
				TimeUnit.MILLISECONDS.toSeconds(this.newsTimeMs),
				TimeUnit.MILLISECONDS.toSeconds(this.newsPrivateTimeMs));
	}
}
