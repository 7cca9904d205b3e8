/*
 * Receives Android audio focus changes, which can arrive off the main thread. It re-posts each
 * change to the main looper as a FocusChangeRunnable, so the player is touched only from the main
 * thread.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    final FocusRequestHandler owner;

    FocusChangeListener(final FocusRequestHandler mOwner){
        this.owner = mOwner;
    }

    @Override
    public final void onAudioFocusChange(final int focusChange) {
        new Handler(Looper.getMainLooper()).post(new FocusChangeRunnable(this, focusChange));
    }
}
