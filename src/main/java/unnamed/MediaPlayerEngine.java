package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.support.v4.media.session.PlaybackStateCompat;

import com.opera.android.mediaplayer.audio.AudioPlayerService;

/**
 * Audio playback engine wrapping a media player, audio focus handling and a Wi-Fi lock.
 *
 */
public final class MediaPlayerEngine implements AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener {

    public OpenRequest request;
    public final AudioPlayerService service;

    /**
     * Starts without focus; updatePlayback pauses playback while it stays NONE.
     */
    public int audioFocus = AudioFocusMode.NONE;

    public MediaPlayer mediaPlayer;
    public PlaybackListener listener;
    public AudioManager audioManager;
    public MediaQueue callbacks;
    /** The download (or page media) that plays now. */
    public Download currentItem;

    public FileDeletionObserver fileObserver;


    public int state;

    /**
     * Last known position in ms; stop resets it to 0.
     */
    public int pausePosition;
    public String dataSource;

    public boolean preparing = false;
    public boolean receiverRegistered = false;
    /**
     * Set when focus loss interrupts playback, so isPlaying stays true and playback resumes once
     * focus returns.
     */
    public boolean pausedForFocus = false;
    public final WifiManager.WifiLock wifiLock;

        /**
     * Asks the service to pause playback when audio becomes noisy.
     */
    public final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {

        private final MediaPlayerEngine player = MediaPlayerEngine.this;

        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Pauses by sending a command to the service, not directly, and only while playing.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action) && player.isPlaying()) {
                Intent service = new Intent(context, AudioPlayerService.class);
                service.setAction("com.example.android.mediabrowserservice.ACTION_CMD");
                service.putExtra("CMD_NAME", "CMD_PAUSE");
                ServiceStarter.startServiceCompat(player.service, service);
            }
        }
    };
    public final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    /**
     * Instantiates a new instance of an audio focus receiver using a service
     * for keeping the player active and rebinding event listeners.
     *
     * @param playerService Player service
     * @param callbacks     Queue used by the player
     */
    public MediaPlayerEngine(AudioPlayerService playerService, MediaQueue callbacks) {
        service = playerService;
        this.callbacks = callbacks;
        audioManager = (AudioManager) playerService.getSystemService(Context.AUDIO_SERVICE);
        WifiManager wifiManager =
                (WifiManager) service.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Keeps Wi-Fi on while streaming; release() lets it go.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "audio_playback_lock");
    }

    /**
     * Abandons previously acquired audio focus.
     */
    private void abandonFocus() {
        if (audioFocus == AudioFocusMode.FOCUSED || audioFocus == AudioFocusMode.DUCKED) {
            int result = audioManager.abandonAudioFocus(this);
            // Focus is marked NONE only if giving it up succeeded.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioFocus = AudioFocusMode.NONE;
            }
        }
    }

    /**
     * Notifies the attached state callback that this audio has been completed.
     */
    final void notifyCompletion() {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    /**
     * Unregisters media behavior receiver.
     */
    private void unregisterNoisyReceiver() {
        if (receiverRegistered) {
            service.unregisterReceiver(noisyReceiver);
            receiverRegistered = false;
        }
    }
    /**
     * Notifies the attached state callback that this audio has changed its state.
     */
    public final void notifyStateChanged() {
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    /**
     * Stops the current playback and frees the player resources.
     *
     * @param notifyListener {@code true} if state change listener should be
     *                       notified about this stopping action; {@code false} otherwise
     */
    public final void stop(boolean notifyListener) {
        // The STOPPED state is set before listeners are told, so they see it.
        state = PlaybackStateCompat.STATE_STOPPED;
        pausedForFocus = false;
        if (notifyListener) {
            notifyStateChanged();
        }
        pausePosition = 0;
        abandonFocus();
        unregisterNoisyReceiver();
        // Stopping always frees the player and the file observer.
        release(true);
    }

    /**
     * Wipes the internal resources of this class and optionally cleans up player resources.
     *
     * @param cleanPlayer {@code true} to clean up player resources; {@code false} otherwise
     */
    public final void release(boolean cleanPlayer) {
        // With false, only the Wi-Fi lock is released and the player is kept so it can resume.
        if (cleanPlayer) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (fileObserver != null) {
                fileObserver.stopWatching();
                fileObserver = null;
            }
        }
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    /**
     * Checks whether the media player is playing.
     *
     * @return {@code true} if the player is playing, {@code false} otherwise
     */
    public final boolean isPlaying() {
        // Counts as playing while paused for focus, so noisy-audio and service-stop checks treat
        // it as active.
        return pausedForFocus || (mediaPlayer != null && mediaPlayer.isPlaying());
    }

    /**
     * Pauses currently playing media.
     */
    public final void pause() {
        if (state == PlaybackStateCompat.STATE_PLAYING
                || state == PlaybackStateCompat.STATE_BUFFERING) {
            if (state == PlaybackStateCompat.STATE_PLAYING) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // The position is saved after pausing so it can be restored later.
                    pausePosition = mediaPlayer.getCurrentPosition();
                }
            }
            // Buffering is paused too, releasing the Wi-Fi lock and focus without a player pause
            // call.
            release(false);
            abandonFocus();
        }
        state = PlaybackStateCompat.STATE_PAUSED;
        notifyStateChanged();
        unregisterNoisyReceiver();
    }

    /**
     * Reconfigures the player according to audio focus settings and starts/restarts it. This
     * method starts/resumes the player if it was paused due to focus loss.
     */
    public final void updatePlayback() {
        if (audioFocus == AudioFocusMode.NONE) {
            if (state == PlaybackStateCompat.STATE_PLAYING) {
                pause();
            }
        } else {
            // we have audio focus:
            if (mediaPlayer != null) { // might not be initialized
                // Ducked focus lowers the volume to 20% rather than pausing.
                float volume = (audioFocus == AudioFocusMode.DUCKED) ? 0.2f : 1.0f;
                mediaPlayer.setVolume(volume, volume);
            }
            if (pausedForFocus) {
                // While still preparing, only BUFFERING is set; onPrepared calls here again to
                // start.
                if (preparing) {
                    state = PlaybackStateCompat.STATE_BUFFERING;
                } else {
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        // If the position moved, the player seeks first and onSeekComplete starts
                        // it.
                        if (pausePosition == mediaPlayer.getCurrentPosition()) {
                            mediaPlayer.start();
                            state = PlaybackStateCompat.STATE_PLAYING;
                        } else {
                            mediaPlayer.seekTo(pausePosition);
                            state = PlaybackStateCompat.STATE_BUFFERING;
                        }
                    }
                    pausedForFocus = false;
                }
            }
        }
        notifyStateChanged();
    }

    @Override public final void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            audioFocus = AudioFocusMode.FOCUSED;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            boolean canDuck = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
            audioFocus = canDuck ? AudioFocusMode.DUCKED : AudioFocusMode.NONE;
            // Only a non-duck loss while playing is marked for resume.
            if (state == PlaybackStateCompat.STATE_PLAYING && !canDuck) {
                // Resume playback once focus is regained
                pausedForFocus = true;
            }
        }
        updatePlayback();
    }

    @Override public final void onCompletion(MediaPlayer player) {
        notifyCompletion();
    }

    @Override public final boolean onError(MediaPlayer player, int what, int extra) {
        if (listener != null) {
            listener.onFailure();
        }
        // Returning true stops MediaPlayer from also calling onCompletion.
        return true; // true indicates we handled the error
    }

    @Override public final void onPrepared(MediaPlayer player) {
        // The media player is done preparing. That means we can start playing if we
        // have audio focus.
        preparing = false;
        updatePlayback();
    }

    @Override public final void onSeekComplete(MediaPlayer player) {
        pausePosition = player.getCurrentPosition();
        // A seek made while buffering resumes playback once it completes.
        if (state == PlaybackStateCompat.STATE_BUFFERING) {
            mediaPlayer.start();
            state = PlaybackStateCompat.STATE_PLAYING;
        }
        notifyStateChanged();
    }

}
