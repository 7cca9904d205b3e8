/*
 * Tracks whether this object holds audio focus for the music stream and reports each change to an
 * AudioFocusListener as an AudioFocusState value. requestFocus asks AudioManager only when not
 * already in GAIN, and abandonFocus always asks AudioManager to release focus. Focus changes from
 * the system arrive through onAudioFocusChange. All three paths update the single focusState
 * field, which starts as LOSS, and then notify the listener.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {

    private final AudioManager audioManager;
    private final AudioFocusListener listener;

    /**
     * Starts as LOSS, so the first requestFocus always goes to the system.
     */
    private int focusState = AudioFocusState.AUDIOFOCUS_LOSS;

    public AudioFocusController(Context context, AudioFocusListener listener) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    /**
     * Returns true without a system call when focus is already GAIN. Otherwise it returns whether
     * the system granted focus, and the state and listener change only on a grant.
     */
    public final boolean requestFocus() {
        boolean result = true;
        if (focusState != AudioFocusState.AUDIOFOCUS_GAIN) {
            boolean granted = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            if (granted) {
                focusState = AudioFocusState.AUDIOFOCUS_GAIN;
                listener.onFocusChanged(focusState);
            }
            result = granted;
        }
        return result;
    }

    /**
     * The result is the system's answer even when focusState is already LOSS. The listener is told
     * only when the state really moves to LOSS.
     */
    public final boolean abandonFocus() {
        boolean result = audioManager.abandonAudioFocus(this)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        if (focusState != AudioFocusState.AUDIOFOCUS_LOSS) {
            if (result) {
                focusState = AudioFocusState.AUDIOFOCUS_LOSS;
                listener.onFocusChanged(focusState);
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                focusState = AudioFocusState.AUDIOFOCUS_GAIN;
            break;
            // Permanent and transient losses both map to LOSS. A loss where the app may duck maps
            // to LOSS_TRANSIENT instead.
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                focusState = AudioFocusState.AUDIOFOCUS_LOSS;
            break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                focusState = AudioFocusState.AUDIOFOCUS_LOSS_TRANSIENT;
            break;
            // Unrecognised focus codes leave the state unchanged and do not notify the listener.
            default: return;
        }
        listener.onFocusChanged(focusState);
    }
}
