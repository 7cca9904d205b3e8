package unnamed;

/**
 * What to do with a download once its file is there.
 */
public interface DownloadAction {
    /** Whether the file is played as soon as it can be. */
    boolean shouldAutoPlay();

    /** The download was thrown away before the action ran. */
    void onDiscarded();
}
