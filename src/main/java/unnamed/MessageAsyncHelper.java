/*
 * Marks a Message asynchronous through a setter picked once in the static initializer: a direct
 * call from API 22 on, reflection before that.
 */
package unnamed;

import android.os.Build;
import android.os.Message;

final class MessageAsyncHelper {
    static MessageAsyncSetter setter;

    public static void setAsync(Message msg) {
        setter.setAsync(msg);
    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setter = new MessageAsyncSetterApi22();
        } else {
            setter = new MessageAsyncSetterReflect();
        }
    }
}
