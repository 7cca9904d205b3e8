/*
 * On each observed change, re-reads brightness from its PlayerHost. The host is held through a
 * WeakReference, so the observer does not keep it alive. Once the host has been collected, changes
 * are ignored.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Observes changes to brightness
 */

final class BrightnessObserver extends ContentObserver {

    private WeakReference<PlayerHost> owner;

    public BrightnessObserver(Handler handler, PlayerHost owner) {
        super(handler);
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        PlayerHost owner = this.owner.get();
        if (owner != null) {
            owner.getBrightness();
            if (owner.listener != null) {
                BrightnessListener listener = owner.listener;
            }
        }
    }
}
