/*
 * Sets the music stream volume in device steps and offers mute and ducking. Both remember the
 * volume they replaced in sentinel fields, where Integer.MIN_VALUE means nothing is stored. While
 * a VolumeListener is set, a VolumeObserver on system settings forwards volume changes to it.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

// Controls volume
public class SeekGestureHandler {

    private static final String TAG = SeekGestureHandler.class.getSimpleName();
    /**
     * Fraction of the current volume kept while ducked.
     */
    private static final float MUTE_VOLUME = 0.2f;

    private final Context context;
    private final AudioManager audioManager;

    /**
     * The last volume this class set. A call with the same value is skipped. MIN_VALUE makes the
     * first call apply.
     */
    private int lastVolume = Integer.MIN_VALUE;
    private int savedMuteVolume = Integer.MIN_VALUE;
    private int duckedVolume = Integer.MIN_VALUE;

    private final ContentObserver observer;
    VolumeListener listener;

    /**
     * Upper bound in steps, read once at construction.
     */
    public int maxVolume;

    public SeekGestureHandler(Context context) {
        this.context = context;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        observer = new VolumeObserver(new Handler(), this);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public final void setVolume(int volume) {
        if (volume != lastVolume) {
            lastVolume = volume;
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            } catch (Exception e) {
                // Failures from AudioManager are reported rather than thrown to the caller.
                CrashReporter.report(e);
            }
        }
    }

    /**
     * Registers the observer for all system settings while a listener is set, and unregisters it
     * when null is passed.
     */
    public final synchronized void setListener(VolumeListener listener) {
        this.listener = listener;
        if (this.listener != null) {
            context.getContentResolver()
                    .registerContentObserver(Settings.System.CONTENT_URI, true, observer);
        } else {
            context.getContentResolver().unregisterContentObserver(observer);
        }
    }

    /**
     * Example: ducking at volume 12 stores 12 and sets 2 (12 × 0.2, truncated). Unducking restores
     * 12. A call for the state already in effect does nothing.
     */
    public final void setDucked(boolean ducked) {
        int currentVolume = getVolume();
        boolean currentlyDucked = duckedVolume != Integer.MIN_VALUE;
        if (ducked == currentlyDucked) return;

        if (ducked) {
            duckedVolume = currentVolume;
            setVolume((int) (currentVolume * MUTE_VOLUME));
        } else {
            setVolume(duckedVolume);
            duckedVolume = Integer.MIN_VALUE;
        }
    }

    public final boolean toggleMute() {
        int currentVolume = getVolume();
        // With nothing saved, a volume of 0 returns false and is not stored. Otherwise the volume
        // is saved and set to 0. The next call restores it and clears the saved value.
        if (savedMuteVolume == Integer.MIN_VALUE) {
            if (currentVolume == 0) return false;
            savedMuteVolume = currentVolume;
            setVolume(0);
            return true;
        } else {
            setVolume(savedMuteVolume);
            savedMuteVolume = Integer.MIN_VALUE;
            return true;
        }
    }

    public final int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
