package unnamed;

/**
 * Receives a push check's outcome: an optional error message, then the boolean result.
 */
interface PushCallback {
    void onError(String error);

    void onResult(boolean result);
}
