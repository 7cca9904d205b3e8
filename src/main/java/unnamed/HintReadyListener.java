/*
 * Implemented by the activity to receive a hint that has passed every show check.
 */
package unnamed;

public interface HintReadyListener {

    void onHintReady(Hint hint);
}
