package om;

import java.lang.reflect.Method;

/**
 * Part of the stand-in for the native library "om" (which can't be had): makes the Java wrapper of a
 * native object through the wrapper class's own private static create(long) factory, as the native
 * side would, so that each store hands out wrappers the same way.
 */
final class NativeWrappers {
    private NativeWrappers() {
    }

    static <T> T create(Class<T> type, long pointer) {
        try {
            Method create = type.getDeclaredMethod("create", long.class);
            create.setAccessible(true);
            return type.cast(create.invoke(null, pointer));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
