/*
 * Forwards media controller callbacks to a PlaybackController and registers itself as the shared
 * AudioNotifier's callback, one callback at a time. The constructor destroys any earlier callback
 * and connects at once if the media browser is already connected. release notifies the owner,
 * unregisters from the controller, frees the notifier slot and runs the finish action.
 */
package unnamed;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

final class PlaybackCallback extends MediaControllerCompat.Callback implements AudioSessionListener {
	PlaybackController owner;
	MediaControllerCompat controller;
	private int queueChanges;
	private Runnable onFinished;

	PlaybackCallback(PlaybackController owner, Runnable onFinished) {
		this.owner = owner;
		this.onFinished = onFinished;
		AudioNotifier notifier = AudioNotifier.getInstance();
		// Installing a new callback first tears down the old one, so only one owner gets playback
		// events.
		if (this != notifier.callback) {
			if (notifier.callback != null) {
				notifier.callback.onSessionDestroyed();
			}
			notifier.callback = this;
			if (notifier.browser != null && notifier.browser.isConnected()) {
				notifier.callback.onConnected();
			}
		}
	}

	private void release() {
		if (owner != null) {
			owner.onFinished();
		}
		if (controller != null) {
			controller.unregisterCallback(this);
			controller = null;
		}
		AudioNotifier notifier = AudioNotifier.getInstance();
		// The slot is cleared only if it still points here, so releasing a replaced callback
		// leaves its successor in place.
		if (notifier.callback == this) {
			notifier.callback = null;
		}
		// Runs on every release, even when owner is null.
		onFinished.run();
	}

	@Override
	public final void onPlaybackStateChanged(PlaybackStateCompat state) {
		super.onPlaybackStateChanged(state);
		UiThreads.init();
		switch (state.getState()) {
			case 1:
			case 7:
				release();
				break;

			case 3:
				if (owner != null) {
					owner.onPlaying();
				}
				break;

			case 2:
				if (owner != null) {
					owner.onPaused();
				}
				break;

			case 6:
				// Counted so that onQueueChanged releases only after this state has been seen at
				// least once, then resets the count.
				queueChanges++;
				if (owner != null) {
					owner.onQueueCountChanged(queueChanges);
				}
				break;
		}
	}

	@Override
	public final void onQueueChanged(List<MediaSessionCompat.QueueItem> items) {
		super.onQueueChanged(items);
		if (queueChanges > 0) {
			release();
			queueChanges = 0;
		}
	}

	@Override
	public final void onConnected() {
		controller = AudioNotifier.getInstance().getController();
		// The controller is registered only when an owner exists to receive its events.
		if (controller != null && owner != null) {
			owner.controller = controller;
			owner.onControllerSet();
			controller.registerCallback(this);
		}
	}

	@Override
	public final void onSessionDestroyed() {
		release();
	}
}
