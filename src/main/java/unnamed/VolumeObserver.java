/*
 * Reports the music stream volume to the SeekGestureHandler's listener. The handler is held
 * through a WeakReference so the observer does not keep it alive.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Observes changes to device audio volume
 */

final class VolumeObserver extends ContentObserver {

    private WeakReference<SeekGestureHandler> owner;

    public VolumeObserver(Handler handler, SeekGestureHandler owner) {
        super(handler);
        this.owner = new WeakReference<>(owner);
    }

    /**
     * Fires for any observed settings change, so the reported volume may be unchanged. It is
     * skipped when the handler or its listener is gone.
     */
    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        SeekGestureHandler owner = this.owner.get();
        if (owner != null && owner.listener != null) {
            owner.listener.onVolumeChanged(owner.getVolume());
        }
    }
}
