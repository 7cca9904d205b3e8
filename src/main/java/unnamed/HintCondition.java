/*
 * Per-type gate: shouldShow permits getOrCreateHint to hand out a hint, and onShown runs after a
 * view.
 */
package unnamed;

public interface HintCondition {

    boolean shouldShow();

    void onShown();

    void onCancel();
}
