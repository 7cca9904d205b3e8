/*
 * Manages audio focus for a VideoView: tryAcquire requests focus before playback, release abandons
 * it, and onAudioFocusChange pauses or resumes the view as focus comes and goes. When the view's
 * controlsEnabled is false, tryAcquire and release return true without touching AudioManager, and
 * focus changes are ignored. pausedByFocusLoss and resumeOnFocusGain record why playback stopped,
 * so that a later gain can restart it.
 */
package unnamed;

import android.media.AudioManager;

import com.opera.android.news.social.widget.VideoView;

public final class PlaybackGuard implements AudioManager.OnAudioFocusChangeListener {

    final VideoView view;
    /**
     * Set when a focus request is denied; a later gain then plays the view.
     */
    protected boolean pausedByFocusLoss;
    /**
     * Set when a focus loss pauses a playing view; a later gain plays it again.
     */
    protected boolean resumeOnFocusGain;

    /**
     * Last focus change seen. 1 equals AUDIOFOCUS_GAIN, so tryAcquire skips asking again once
     * focus is held.
     */
    protected int focusState;

    public PlaybackGuard(VideoView videoView) {
        view = videoView;
        pausedByFocusLoss = false;
        resumeOnFocusGain = false;
        focusState = 0;
    }

    public final boolean tryAcquire() {
        boolean result;

        // No request is made while focus is already held.
        if (!view.controlsEnabled || focusState == 1) {
            result = true;
        } else if (view.audioManager != null) {
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                    view.audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
                result = true;
                focusState = 1;
            } else {
                // A denied request is remembered, so that a later gain starts playback.
                pausedByFocusLoss = true;
                result = false;
            }
        } else {
            // Without an AudioManager, the result is false.
            result = false;
        }

        return result;
    }

    public final boolean release() {
        boolean success;

        if (!view.controlsEnabled) {
            success = true;
        } else {
            AudioManager audioManager = view.audioManager;
            boolean r = false;
            if (audioManager != null) {
                // pausedByFocusLoss and focusState are reset before abandoning, while
                // resumeOnFocusGain keeps its value; the result is true only if abandonAudioFocus
                // reports granted, and false without an AudioManager.
                pausedByFocusLoss = false;
                focusState = 0;
                r = AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                        == view.audioManager.abandonAudioFocus(this);
            }

            success = r;
        }

        return success;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Repeats of the last value are dropped, and the new value is stored before acting, so
        // tryAcquire sees 1 after a full gain.
        if (view.controlsEnabled && focusState != focusChange) {
            focusState = focusChange;
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (pausedByFocusLoss || resumeOnFocusGain) {
                        view.play();
                        pausedByFocusLoss = false;
                        resumeOnFocusGain = false;
                    }
                    break;
                // Transient losses, including those that allow ducking, pause through pause(true)
                // and mark playback to resume on the next gain.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (view.isPlaying()) {
                        resumeOnFocusGain = true;
                        view.pause(true);
                    }
                    break;
                // A permanent loss pauses through onPause and is also marked to resume on a later
                // gain.
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (view.isPlaying()) {
                        resumeOnFocusGain = true;
                        view.onPause();
                    }
                    break;
            }
        }
    }
}
