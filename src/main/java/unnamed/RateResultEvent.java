package unnamed;

import java.util.Set;

/**
 * Posted when the user rated the app: the rating, the reasons chosen and the comment written,
 * whether logs may be sent, and the storage figures taken when the rating started.
 */
public final class RateResultEvent {
    public final RateThanksSavingsKind storageType;
    public final RateFlowAction value;
    public final Set<FeedbackReason> reasons;
    public final String comment;
    public final long freeSpace;
    public final long totalSpace;
    public final boolean includeLogs;

    public RateResultEvent(RateThanksSavingsKind storageType, RateFlowAction value, Set<FeedbackReason> reasons, String comment,
            long freeSpace, long totalSpace, boolean includeLogs) {
        this.storageType = storageType;
        this.value = value;
        this.reasons = reasons;
        this.comment = comment;
        this.freeSpace = freeSpace;
        this.totalSpace = totalSpace;
        this.includeLogs = includeLogs;
    }
}
