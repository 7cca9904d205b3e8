/*
 * Receives the rating flow's outcome with its reasons, comment and log choice.
 */
package unnamed;

import java.util.Set;

public interface RateResultCallback {
    void onResult(RateFlowAction action, Set<FeedbackReason> reasons, String comment, boolean includeLogs);
}
