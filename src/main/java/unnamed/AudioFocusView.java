/*
 * Requests and gives up Android audio focus for the attached player. The handlers share focusRef,
 * which holds the focus listener weakly. FocusRequestHandler creates that listener when needed and
 * requests focus. The two release handlers and window detachment abandon focus with the listener
 * it holds, or with null when it is empty or cleared.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public final class AudioFocusView extends AttachableView {
	/**
	 * Weak, so the focus listener can be garbage-collected; FocusRequestHandler creates a new one
	 * when it finds the reference empty.
	 */
	WeakReference<AudioManager.OnAudioFocusChangeListener> focusRef = null;

	private final ResetEventListener releaseHandler = new FocusReleaseHandler(this);
	private final PlayEventListener releaseOnStopHandler = new FocusReleaseOnStopHandler(this);
	private final PauseEventListener requestHandler = new FocusRequestHandler(this);

	public AudioFocusView(final Context context){
		super(context);
	}

	@Override
	public final void onAttached() {
		super.onAttached();

		if (this.player != null) {
			// The three handlers are subscribed to the player's events only when a player is
			// present.
			this.player.events.subscribe(requestHandler, releaseHandler, releaseOnStopHandler);
		}
	}

	@Override
	public final void onDetached() {
		if (this.player != null) {
			this.player.events.unsubscribe(releaseOnStopHandler, releaseHandler, requestHandler);
		}

		super.onDetached();
	}

	@Override
	protected final void onDetachedFromWindow() {
		((AudioManager)getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(focusRef == null? null : focusRef.get());

		super.onDetachedFromWindow();
	}
}
