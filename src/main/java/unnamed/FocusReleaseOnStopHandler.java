/*
 * On the events it is subscribed to, it gives up audio focus in the same way. If no focus listener
 * is held, it passes null to abandonAudioFocus.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

final class FocusReleaseOnStopHandler extends PlayEventListener {
    final AudioFocusView owner;

    FocusReleaseOnStopHandler(final AudioFocusView mOwner){
        this.owner = mOwner;
    }

    @Override
    public final void onEvent(final PlayerEvent e) {
        final AudioManager am = (AudioManager)owner.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(owner.focusRef == null? null : owner.focusRef.get());
    }
}
