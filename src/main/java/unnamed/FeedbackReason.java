package unnamed;

/**
 * Feedback reasons that can be picked, each with its own label resource.
 */
public enum FeedbackReason {
    CRASHES(2131362488),
    UI(2131362492),
    SLOW(2131362491),
    FEATURES(2131362489),
    COMPATIBILITY(2131362487),
    OTHER(2131362490);
    
    public final int labelRes;

    private FeedbackReason(int labelRes) {
        this.labelRes = labelRes;
    }
}
