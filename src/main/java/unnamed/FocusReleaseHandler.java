/*
 * On the events it is subscribed to, it gives up audio focus with the view's current focus
 * listener. If the weak reference is missing or cleared, it passes null.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

final class FocusReleaseHandler extends ResetEventListener {
    final AudioFocusView owner;

    FocusReleaseHandler(final AudioFocusView mOwner){
        this.owner = mOwner;
    }

    @Override
    public final void onEvent(final PlayerEvent e) {
        final AudioManager am = (AudioManager)owner.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(owner.focusRef == null? null : owner.focusRef.get());
    }
}
