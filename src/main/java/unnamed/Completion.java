/*
 * No-argument callback that EnteringFeedbackController.whenReady invokes once feedback is settled.
 */
package unnamed;

public interface Completion {
    void onComplete();
}
