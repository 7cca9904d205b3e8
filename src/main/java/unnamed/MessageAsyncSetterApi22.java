/*
 * Marks a message asynchronous by calling Message.setAsynchronous(true) directly, as used from API
 * 22 on.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Message;

final class MessageAsyncSetterApi22 implements MessageAsyncSetter {
    @SuppressLint("NewApi")
    @Override
    public final void setAsync(Message message) {
        message.setAsynchronous(true);
    }
}
