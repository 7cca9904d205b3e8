/*
 * Mutable history record; setTimeMillis keeps the whole-second copy that HistoryManagerImpl saves
 * in step with the millisecond time.
 */
package unnamed;

public final class HistoryEntry2 {

	public HistoryEntry2(String title, String url, String excerpt, long timeMillis, int visits) {
		this.title = title;
		this.url = url;
		this.excerpt = excerpt;
		this.visits = visits;
		setTimeMillis(timeMillis);
	}

	@Override
	public final int hashCode() {
		return url.hashCode();
	}

	final void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
		// Truncates toward zero, e.g. 1,234,567 ms gives 1234 s.
		this.seconds = (int) (this.timeMillis / 1000);
	}

	public String title;
	public String url;
	public String excerpt;
	public int visits;
	public long timeMillis;
	int seconds;
}
