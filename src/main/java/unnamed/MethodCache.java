/*
 * Static fields holding one Method and a boolean flag beside it.
 */
package unnamed;

import java.lang.reflect.Method;

final class MethodCache {
    static Method method;
    static boolean methodFetched;
}
