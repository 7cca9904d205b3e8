/*
 * Data for one snackbar; only state changes after construction, and this constructor always sets
 * persistent to false and groupMask to 0.
 */
package unnamed;

public final class SnackbarRequest {
    public final String message;
    public final int duration;
    public final boolean persistent;
    public final int category;
    public final int type;
    public final int groupMask;
    public final SnackbarCallback callback;
    public int state;

    /**
     * SnackbarQueue.show passes its actionText here as category.
     */
    SnackbarRequest(String message, int duration, int category, int type, SnackbarCallback callback) {
        this.message = message;
        this.duration = duration;
        this.category = category;
        this.persistent = false;
        this.type = type;
        this.groupMask = 0;
        this.callback = callback;
    }

}
