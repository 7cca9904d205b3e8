/*
 * Event carrying the status of a push fetch, posted by the push callbacks.
 */
package unnamed;

public class PushStatusEvent {
    public final PushFetchStatus status;

    private PushStatusEvent(PushFetchStatus status) {
        this.status = status;
    }

    PushStatusEvent(PushFetchStatus status, byte b) {
        this(status);
    }
}
