package unnamed;

import android.support.v4.media.session.MediaControllerCompat;

/**
 * Receives the playback events forwarded by a {@link PlaybackCallback}.
 */
abstract class PlaybackController {
	MediaControllerCompat controller;

	/**
	 * Requires controller to have been set through onControllerSet; the value is narrowed to int.
	 */
	final int getPosition() {
		return (int) controller.getPlaybackState().getPosition();
	}

	/**
	 * Receives the running count of queue change events seen by the callback.
	 */
	abstract void onQueueCountChanged(int count);
	abstract void onControllerSet();
	abstract void onPlaying();
	abstract void onPaused();
	abstract void onFinished();
}
