package unnamed;

import android.content.Context;

import java.util.Collections;

/**
 * One run of the rate prompt (RateState.startRatingFlow): the dialogs it shows and the result it
 * hands to its callback when it ends.
 */
final class RateFlow {
    final Context context;
    /** Which figure the thank-you dialog shows: ads blocked (ZERO) or bytes saved (ONE). */
    final RateThanksSavingsKind storageType;
    final long storageSize;
    RateResultCallback resultCallback;

    RateFlow(Context context, RateThanksSavingsKind storageType, long storageSize) {
        this.context = context;
        this.storageType = storageType;
        this.storageSize = storageSize;
    }

    /** Queues the dialog on the dialog queue of the flow's context. */
    final void show(ListenableDialogFragment dialog) {
        dialog.requestShow(context);
    }

    /**
     * Ends the flow with the action taken; null when the user chose nothing, which arms the
     * prompt again.
     */
    final void finish(RateFlowAction action) {
        RateResultCallback callback = resultCallback;
        resultCallback = null;
        if (callback != null) {
            callback.onResult(action, Collections.<FeedbackReason>emptySet(), null, false);
        }
    }
}
