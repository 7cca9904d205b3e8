/*
 * Event carrying a media category and a playback position reported for a download.
 */
package unnamed;

public class DownloadMediaEvent {

    public final MediaCategory mediaType;
    public final long position;

    public DownloadMediaEvent(MediaCategory m, long l) {
        this.mediaType = m;
        this.position = l;
    }

}
