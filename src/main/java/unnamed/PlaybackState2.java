package unnamed;

/**
 * Where a gallery video stands: not loaded, being fetched into the cache, ready, playing or
 * paused (0 means not set yet).
 */
final class PlaybackState2 {
    static final int IDLE = 1;
    static final int DOWNLOADING = 2;
    static final int READY = 3;
    static final int PLAYING = 4;
    static final int PAUSED = 5;

    private PlaybackState2() {
    }
}
