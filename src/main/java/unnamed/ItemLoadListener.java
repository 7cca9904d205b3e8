package unnamed;

/**
 * Hears how the load of one item ends: success or error, then completion.
 */
interface ItemLoadListener {
    void onSuccess();

    void onError();

    void onComplete();
}
