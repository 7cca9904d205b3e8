package unnamed;

/**
 * Whether a network tracker is watching the network: not yet started, watching, or paused.
 */
public final class ConnectivityStatus {
    public static final byte NOT_STARTED = 0;
    public static final byte MONITORING = 1;
    public static final byte PAUSED = 2;

    public volatile byte state = NOT_STARTED;

    public void pause() {
        state = PAUSED;
    }

    public void resume() {
        state = MONITORING;
    }
}
