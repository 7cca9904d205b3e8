package unnamed;

import android.content.Context;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

/**
 * Requests music-stream audio focus on a pause event.
 */
final class FocusRequestHandler extends PauseEventListener {
    final AudioFocusView owner;

    FocusRequestHandler(final AudioFocusView mOwner){
        this.owner = mOwner;
    }

    @Override
    public final void onEvent(final PlayerEvent e) {
        // If there's no current focus listener
        // (the weak reference isn't filled or the reference doesn't have an object anymore due to GC)
        if(owner.focusRef == null || owner.focusRef.get() == null) {
            // Create a new one
            owner.focusRef = new WeakReference<AudioManager.OnAudioFocusChangeListener>(new FocusChangeListener(this));
        }

        final AudioManager am = (AudioManager)owner.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        // The reference is filled just above, but a weak reference can still be cleared before
        // get, yielding null.
        am.requestAudioFocus(owner.focusRef.get(),
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }
}
