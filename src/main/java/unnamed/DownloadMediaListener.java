/*
 * Posts each playback position report to the event bus as a DownloadMediaEvent.
 */
package unnamed;

public final class DownloadMediaListener extends MediaPlaybackListener {
    @Override
    protected final void onPlaybackPosition(MediaCategory mediaCategory, long position) {
        EventBus.post(new DownloadMediaEvent(mediaCategory, position));
    }
}
