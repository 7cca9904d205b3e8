package unnamed;

/**
 * How the system bars stand while a video plays: as usual, hidden (full screen), or hidden until
 * the user swipes them in (immersive).
 */
final class SystemUiState {
    static final int DEFAULT = 0;
    static final int FULLSCREEN = 1;
    static final int IMMERSIVE = 2;

    private SystemUiState() {
    }
}
