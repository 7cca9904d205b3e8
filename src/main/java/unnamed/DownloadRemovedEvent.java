/*
 * Event carrying a removed download; it adds nothing to DownloadEvent.
 */
package unnamed;

public final class DownloadRemovedEvent extends DownloadEvent {
	public DownloadRemovedEvent(Download download) {
		super(download);
	}
}
