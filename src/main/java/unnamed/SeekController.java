/*
 * Playback position control used by swipe seeking: duration, position, seeking, and start and
 * finish of a seek.
 */
package unnamed;

public interface SeekController {
    long getDuration();

    long getPosition();

    void seekTo(long position);

    void startSeek();

    void finishSeek(boolean success);
}
