/*
 * AudioNotifier calls onTrackChanged after the controller connects.
 */
package unnamed;

public interface PlaybackListener2 {
    void onTrackChanged();
    void onQueueEmpty();
}
