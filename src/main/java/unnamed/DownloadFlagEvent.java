/*
 * A DownloadEvent that also carries a paused flag for its download.
 */
package unnamed;

public class DownloadFlagEvent extends DownloadEvent {
	public final boolean paused;

	public DownloadFlagEvent(Download download, boolean paused) {
		super(download);
		this.paused = paused;
	}
}
