/*
 * onFailure reports failed=true with status false; onResult reports failed=false and passes the
 * server's success flag as the status.
 */
package unnamed;

/**
 * Maps FeedCallback outcomes onto UploadResultCallback's pair of flags.
 */
class CallbackAdapter implements FeedCallback {
    private static final String TAG = CallbackAdapter.class.getSimpleName();
    private final UploadResultCallback callback;

    CallbackAdapter(UploadResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure() {
        callback.onResult(true, false);

    }

    @Override
    public final void onResult(boolean success, String data) {
        // The response data string is dropped here; only the success flag reaches the callback.
        callback.onResult(false, success);
    }
}
