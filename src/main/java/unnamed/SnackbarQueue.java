package unnamed;

import com.opera.android.snackbar.SnackbarLayout;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Requests are queued until a snackbar layout is active, and then handed to that layout.
 */
public final class SnackbarQueue {
    public Queue<SnackbarRequest> pendingRequests = new LinkedList<>();

    public SnackbarLayout activeSnackbar;

    public final void advance() {
        if (activeSnackbar == null) {
            // Without an active layout, the oldest queued request is dropped.
            pendingRequests.poll();
        } else {
            activeSnackbar.dismiss(SnackbarDismissReason.CANCELLED);
        }
    }

    /**
     * Dismisses the shown snackbar if its group matches the specified mask.
     * @param groupMask The mask to match against.
     */
    public final void dismissMatching(int groupMask) {
        // Every bit of the mask has to be set in the shown request's group; a mask of 0 matches
        // every request.
        if (activeSnackbar != null && activeSnackbar.showing &&
                (activeSnackbar.pending.peek().groupMask & groupMask) == groupMask) {
            activeSnackbar.dismiss(SnackbarDismissReason.CANCELLED);
        }
    }

    /**
     * Queues a new snackbar request, or hands it to the active snackbar layout.
     * @param message The text to display.
     * @param actionText The call to action text.
     * @param duration How long to show the snackbar.
     * @param type The type of the snackbar.
     * @param callback The callback to use when the call to action is pressed or the snackbar has been dismissed.
     */
    public final void show(String message, int actionText, int duration, int type, SnackbarCallback callback) {
        // actionText is stored in the request's category field.
        SnackbarRequest request = new SnackbarRequest(message, duration, actionText, type, callback);
        if (activeSnackbar == null) {
            pendingRequests.offer(request);
            return;
        }
        activeSnackbar.enqueue(request);
    }
}
