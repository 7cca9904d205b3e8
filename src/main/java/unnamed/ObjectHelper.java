/*
 * Static helpers: a hash over several values via Arrays.hashCode, a ToStringHelper factory, and an
 * equality check in which two nulls count as equal.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectHelper {
    public static int hashCode(Object... objects) {
        return Arrays.hashCode(objects);
    }

    public static ToStringHelper newToStringHelper(Object object) {
        return new ToStringHelper(object, (byte)0);
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
