/*
 * Reasons a user can pick in the feedback dialog; each carries the string resource used as its
 * label in the popup list and selection.
 */
package unnamed;

public enum FeedbackReason {
    CRASHES(R.string.feedback_reason_crashes),
    UI(R.string.feedback_reason_ui),
    SLOW(R.string.feedback_reason_slow),
    FEATURES(R.string.feedback_reason_features),
    COMPATIBILITY(R.string.feedback_reason_compatibility),
    OTHER(R.string.feedback_reason_other);
    
    public final int labelRes;

    private FeedbackReason(int labelRes) {
        this.labelRes = labelRes;
    }
}
