/*
 * Forwards MediaPlayer callbacks to its VideoFragment. Any player error goes to onPlaybackError.
 * When preparation finishes, playback starts only while the fragment is resumed; otherwise the
 * READY state waits for onActivate.
 */
package unnamed;

import android.media.MediaPlayer;

final class VideoPlayerListener implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    final VideoFragment owner;

    VideoPlayerListener(VideoFragment videoFragment) {
        owner = videoFragment;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        owner.onPlaybackError();
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (owner.resumed) {
            owner.startPlayback();
        }
    }
}
