/*
 * Download action that carries a media element's id and auto-play choice. When the download is
 * discarded, it asks page script to restore and play the element.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Locale;

final class MediaPlaybackAction implements DownloadAction {
    final String mediaId;

    private final boolean autoPlay;

    /**
     * Weak, so a pending download does not keep the controller alive; once the controller is
     * collected, onDiscarded does nothing.
     */
    private final WeakReference<MediaPlaybackController> ownerRef;

    MediaPlaybackAction(String head, boolean append, MediaPlaybackController owner) {
        mediaId = head;
        autoPlay = append;
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public final boolean shouldAutoPlay() {
        return autoPlay;
    }

    @Override
    public final void onDiscarded() {
        MediaPlaybackController owner = ownerRef.get();

        if (owner == null) {
            return;
        }

        if (owner.scriptRunner != null) {
            owner.scriptRunner.runScript(String.format(Locale.US,
                    "window['%s']['removeScriptAndPlay']('%s')", "____opera_mediahandler", mediaId));
        }
    }
}
