package om;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the native pushed-content check of unnamed.PushContentScheduler (library "om"): the
 * library asks its server for the pushed content and, once the exchange is over, answers on the
 * main thread through the scheduler's notifyPushResult. Here no server stands behind it, so the
 * exchange ends at once with nothing new: a success without an error.
 */
@Implements(className = "unnamed.PushContentScheduler")
public class ShadowPushContentScheduler {
    @Implementation
    protected static void c(@ClassName("unnamed.PushCallback") Object callback, boolean newUser) throws ClassNotFoundException {
        Class<?> scheduler = Class.forName("unnamed.PushContentScheduler");
        Class<?> callbackType = Class.forName("unnamed.PushCallback");
        new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callStaticMethod(scheduler, "notifyPushResult",
                ClassParameter.from(callbackType, callback), ClassParameter.from(boolean.class, true),
                ClassParameter.from(String.class, null)));
    }
}
