package unnamed;

/**
 * Told while the user drags a time bar's thumb: the start, each move to a new position, and the
 * end, with the position reached and whether the drag was cancelled.
 */
public interface TimeBarListener {
    void onScrubStart();

    void onScrubMove(long position);

    void onScrubStop(long position, boolean canceled);
}
