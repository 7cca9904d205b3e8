package unnamed;

/**
 * Outcome callbacks for one operation: cancel, failure, finish, and success carrying an Event5.
 */
public interface Listener {
    void onCancel();

    void onFailure();

    void onFinish();

    void onSuccess(Event5 event5);
}
