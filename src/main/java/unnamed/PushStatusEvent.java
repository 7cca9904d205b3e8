package unnamed;

public class PushStatusEvent {
    public final Mode5 status;

    private PushStatusEvent(Mode5 status) {
        this.status = status;
    }

    /**
     * The byte argument is ignored.
     */
    PushStatusEvent(Mode5 status, byte b) {
        this(status);
    }
}
