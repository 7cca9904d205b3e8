/*
 * A download event carrying nothing beyond its download.
 */
package unnamed;

final class DownloadResumedEvent extends DownloadEvent {
    public DownloadResumedEvent(Download download) {
        super(download);
    }
}
