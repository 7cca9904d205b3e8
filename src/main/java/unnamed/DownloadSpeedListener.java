package unnamed;

/**
 * Hears the overall download speed: each new speed with the time left, and a reset when no
 * download is running.
 */
public interface DownloadSpeedListener {
    void onReset();

    void onSpeedChanged(long speed, long timeLeft, boolean skipText);

    /** Whether the listener still wants updates. */
    boolean isActive();
}
