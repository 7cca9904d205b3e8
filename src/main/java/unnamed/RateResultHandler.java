/*
 * Ends a rating flow. A non-null action is posted on the EventBus, together with the savings kind
 * and the two figures captured at construction. In every case RateState.finishRatingFlow then
 * runs, which records the action or, for null, marks the prompt as pending again.
 */
package unnamed;

import java.util.Set;

final class RateResultHandler implements RateResultCallback {
    private final RateThanksSavingsKind storageType;
    private long freeSpace;
    private long totalSpace;

    public RateResultHandler(RateThanksSavingsKind storageType, long freeSpace, long totalSpace) {
        this.storageType = storageType;
        this.freeSpace = freeSpace;
        this.totalSpace = totalSpace;
    }

    @Override
    public final void onResult(RateFlowAction value, Set<FeedbackReason> reasons, String comment, boolean includeLogs) {
        if (value != null) {
            EventBus.post(new RateResultEvent(this.storageType, value, reasons, comment, this.freeSpace, this.totalSpace, includeLogs));
        }
        RateState.finishRatingFlow(value);
    }
}
