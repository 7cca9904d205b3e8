/*
 * Runnable that posts itself on EventBus, carrying either an int code or a LaunchEntryStatus
 * payload with code 0. The public constructors ignore their byte argument.
 */
package unnamed;

public class EventTask implements Runnable {
    public final int code;
    public final LaunchEntryStatus payload;

    private EventTask(int code) {
        this.code = code;
        this.payload = null;
    }

    public EventTask(int code, byte b) {
        this(code);
    }

    private EventTask(LaunchEntryStatus payload) {
        this.code = 0;
        this.payload = payload;
    }

    public EventTask(LaunchEntryStatus payload, byte b) {
        this(payload);
    }

    @Override
    public void run() {
        EventBus.post(this);
    }
}
