package unnamed;

/**
 * How an opened download is shown by the player.
 */
public final class FileOpenMode {
    /** The player's own choice (full screen for video). */
    public static final int DEFAULT = 0;

    private FileOpenMode() {
    }
}
