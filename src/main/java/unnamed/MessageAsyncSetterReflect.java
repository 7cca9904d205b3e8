/*
 * Marks messages asynchronous through a reflective call to Message.setAsynchronous, which is
 * looked up once. After the lookup or any call fails, it stops trying.
 */
package unnamed;

import android.os.Message;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class MessageAsyncSetterReflect implements MessageAsyncSetter {
    private Method method;

    MessageAsyncSetterReflect() {
        try {
            Class clazz = Class.forName("android.os.Message");
            // If the lookup throws, method stays null and every setAsync call does nothing.
            method = clazz.getMethod("setAsynchronous", Boolean.TYPE);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
    }

    @Override
    public final void setAsync(Message message) {
        if (this.method != null) {
            try {
                this.method.invoke(message, true);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                // After the first failed invocation, clearing method turns every later setAsync
                // into a no-op instead of failing again.
                this.method = null;
            }

        }
    }
}
