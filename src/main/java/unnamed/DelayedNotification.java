/*
 * Runnable that, when run, posts itself on EventBus only if notify is true, so subscribers can
 * read the message. The public constructor ignores its byte argument.
 */
package unnamed;

public class DelayedNotification implements Runnable {
    public final String message;
    public final boolean notify;

    private DelayedNotification(String message, boolean notify) {
        this.message = message;
        this.notify = notify;
    }

    public DelayedNotification(String message, boolean notify, byte b) {
        this(message, notify);
    }

    @Override
    public void run() {
        AppContext.getResources();
        Object[] objArr = new Object[1];
        objArr[0] = this.message;
        if (this.notify) {
            EventBus.post(this);
        }
    }
}
