/*
 * Player event callbacks for a VideoView that turn playback events into control states, texture
 * sizing and thumbnail visibility. State updates reach view.controls only when both controls and
 * mediaPlayer are set. After a prepare, a completed seek or a play-state change, whether play was
 * requested decides between PLAYING and PAUSED.
 */
package unnamed;

import android.view.View;

import com.opera.android.news.social.widget.VideoView;

public final class ControlsFader extends PlayerCallbacks {

    final VideoView view;

    public ControlsFader(VideoView videoView) {
        view = videoView;
    }

    @Override
    public final void onPlayStateChanged() {
        if (view.controls != null && view.mediaPlayer != null) {
            view.controls.setState(view.mediaPlayer.isPlayRequested() ? PlayerState.PLAYING : PlayerState.PAUSED);
        }
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {
        view.textureView.setVideoRotation(rotation);

        // The width is scaled by the pixel ratio while the height is kept: 640 at ratio 1.5
        // becomes 960. A new layout is requested only when setVideoSize returns true.
        int scaledWidth = (int) (width * pixelRatio);

        if (view.textureView.setVideoSize(scaledWidth, height)) {
            view.requestLayout();
        }
    }

    @Override
    public final void onError(PlaybackError error) {
        // The view stops first, and the error is marked not recoverable before the controls switch
        // to ERROR.
        view.stop();

        if (error != null) {
            error.recoverable = false;
        }

        if (view.controls != null && view.mediaPlayer != null) {
            view.controls.setState(PlayerState.ERROR);
        }
    }

    @Override
    public final void onThumbnailVisibilityChanged(boolean prepared) {
        if (view.thumbnail != null) {
            // true shows the thumbnail and false removes it from layout.
            view.thumbnail.setVisibility(prepared ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onPrepared() {
        if (view.controls != null && view.mediaPlayer != null) {
            view.controls.setDuration(view.getDuration());
            view.controls.setState(view.mediaPlayer.isPlayRequested() ? PlayerState.PLAYING : PlayerState.PAUSED);
        }
    }

    @Override
    public final void onSeekProcessed() {
        if (view.controls != null && view.mediaPlayer != null) {
            view.controls.setDuration(view.getDuration());
            view.controls.setState(view.mediaPlayer.isPlayRequested() ? PlayerState.PLAYING : PlayerState.PAUSED);
        }
    }

    // True when playback is within one second of the end.
    @Override
    public final boolean isNearEnd() {
        long position = view.getPosition();
        long duration = view.getDuration();
        // Both values must be positive. Position 9500 of 10000 gives 10500 >= 10000, so true;
        // position 8900 gives 9900, so false.
        return position > 0L && duration > 0L && position + 1000L >= duration;
    }

    @Override
    public final void onCompleted() {
        if (view.controls != null && view.mediaPlayer != null) {
            view.onCompletion();
        }
    }

    @Override
    public final void onReleased() {
        // Lets the screen sleep again, then resets the view.
        view.setKeepScreenOn(false);
        view.reset();
    }
}
