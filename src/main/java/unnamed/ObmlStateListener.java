/*
 * Measures how long an OBML session lasts from player state changes and posts the result on the
 * event bus. STARTED records the start time and posts an immediate OBML request. The first of
 * FINISHED, FAILED, ABORTED or STOPPED posts another request with the elapsed time.
 */
package unnamed;

import android.os.SystemClock;

public final class ObmlStateListener implements PlayerListener {
    private boolean active;
    private long startTime;

    @Override
    public final void onPlayingChanged(int playerId, boolean isPlaying) {
    }

    @Override
    public final void onStateChanged(int playerId, int state, FragmentEvent event) {
        switch (state) {
            case OrientationMode.STARTED:
                // The active flag makes repeated start or end states do nothing until the opposite
                // state arrives.
                if (!active) {
                    active = true;
                    startTime = SystemClock.uptimeMillis();
                    EventBus.post(TypedRequest.createImmediate(CompressionMode2.OBML));
                }
                break;
            case OrientationMode.FINISHED:
            case OrientationMode.FAILED:
            case OrientationMode.ABORTED:
            case OrientationMode.STOPPED:
                if (active) {
                    active = false;
                    // For example, a start at uptime 10000 and a stop at 12500 posts 2500 ms.
                    EventBus.post(TypedRequest.createWithDelay(CompressionMode2.OBML, SystemClock.uptimeMillis() - startTime));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onProgressChanged(int progress) {
    }
}
