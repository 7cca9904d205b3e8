/*
 * A DownloadEvent subclass that only passes its download to the base constructor.
 */
package unnamed;

public class DownloadEvent2 extends DownloadEvent {
	public DownloadEvent2(Download download) {
		super(download);
	}
}
