/*
 * Receives the feedback dialog's outcome: dismissal with a cancel flag, or the submitted reasons
 * and comment.
 */
package unnamed;

import java.util.Set;

public interface ReasonDialogListener {
    void onDismissed(boolean cancelled);

    void onSubmit(Set<FeedbackReason> reasons, String comment);
}
