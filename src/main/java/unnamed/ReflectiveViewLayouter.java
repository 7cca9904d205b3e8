/*
 * Sets a view's left, top, right and bottom by calling View's hidden setLeftTopRightBottom through
 * reflection. The lookup result is kept in static fields shared by all instances. If the method
 * cannot be found, layout does nothing.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ReflectiveViewLayouter extends ViewUtilsBase {
    private static Method layoutMethod;
    private static boolean lookupDone;

    @Override
    public final void layout(View view, int left, int top, int right, int bottom) {
        // The hidden method is looked up only once; a missing method is remembered as null
        if (!lookupDone) {
            try {
                layoutMethod = View.class.getDeclaredMethod("setLeftTopRightBottom", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
                layoutMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
            lookupDone = true;
        }
        if (layoutMethod != null) {
            try {
                // An access error is swallowed and the call then has no effect.
                layoutMethod.invoke(view, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                // Rethrows the exception thrown inside the method, not the reflection wrapper
                // around it.
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
