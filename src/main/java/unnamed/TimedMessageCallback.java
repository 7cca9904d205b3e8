/*
 * Main-thread handler callback for TimedMessageQueue. Message 0 carries a WeakCallbackRef whose
 * timer has run out, and it is expired under the queue lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class TimedMessageCallback implements Handler.Callback {
    final TimedMessageQueue queue;

    TimedMessageCallback(TimedMessageQueue queue) {
        this.queue = queue;
    }

    @Override
    public final boolean handleMessage(Message message) {
        boolean handled = false;
        switch (message.what) {
            case 0:
                TimedMessageQueue queue = this.queue;
                WeakCallbackRef callback = (WeakCallbackRef) message.obj;
                synchronized (queue.lock) {
                    // A ref replaced since the message was sent is ignored, so a late timeout
                    // cannot clear a newer entry.
                    if (queue.current == callback || queue.next == callback) {
                        queue.expireTimer(callback);
                    }
                }
                handled = true;
                break;
        }
        // Messages other than 0 are reported as not handled.
        return handled;
    }
}
