package unnamed;

import android.os.Handler;
import android.os.Message;

import com.opera.android.mediaplayer.audio.AudioPlayerService;

import java.lang.ref.WeakReference;

/**
 * Stops playback service if the player is stopped.
 */

public final class ServiceStopHandler extends Handler {

    /**
     * Held weakly so a queued message does not keep a destroyed service alive.
     */
    private final WeakReference<AudioPlayerService> serviceRef;

    private ServiceStopHandler(AudioPlayerService service) {
        serviceRef = new WeakReference<>(service);
    }

    // Accessor constructor; the byte argument is unused.
    public ServiceStopHandler(AudioPlayerService service, byte unused) {
        this(service);
    }

    /**
     * Stops the service if the player is not playing.
     *
     * @param msg The message to be handled.
     */
    @Override
    public final void handleMessage(Message msg) {
        AudioPlayerService service = serviceRef.get();
        if (service != null) {
            // If playback resumed before the message arrived, the service is kept running.
            if (!AudioPlayerService.getPlayer(service).isPlaying()) {
                service.stopSelf();
            }
        }
    }
}
