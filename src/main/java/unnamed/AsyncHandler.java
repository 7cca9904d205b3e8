/*
 * Runs execute on the looper's thread for messages whose what is 1. Each delivery first removes
 * other queued what-1 messages, so a burst of posts runs execute once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

abstract class AsyncHandler extends Handler {
    AsyncHandler(Looper looper) {
        super(looper);
    }

    static Message obtainAsync() {
        Message msg = Message.obtain();
        msg.what = 1;
        MessageAsyncHelper.setAsync(msg);
        return msg;
    }

    @Override
    public void handleMessage(Message msg) {
        removeMessages(1);
        execute();
    }

    abstract void execute();
}
