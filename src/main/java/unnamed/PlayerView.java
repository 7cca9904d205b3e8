package unnamed;

import android.view.View;

/**
 * What the overlays of a video player ask it: where it is, how much is loaded, its volume and
 * whether it can play at all or has been released.
 */
public interface PlayerView {
    int getCurrentPosition();

    View getView();

    long getTimestamp();

    int getBufferPercent();

    boolean isSupported();

    float getVolume();

    boolean isReleased();
}
