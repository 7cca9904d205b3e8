package unnamed;

/**
 * The ad service's part in the life of the activity that shows ads: it is handed the activity's
 * lifecycle hook once, and told when the activity is created (onOpen), started (onDismiss),
 * stopped (onComplete) and destroyed (onFail).
 */
public interface AdServiceLifecycle {
    void onResult(AdLifecycleHook lifecycle);

    void onOpen();

    void onDismiss();

    void onComplete();

    void onFail();
}
