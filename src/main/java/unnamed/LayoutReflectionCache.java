package unnamed;

import android.animation.LayoutTransition;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Static holders for a lazily looked-up transition field and method; the flags record that a
 * lookup was tried.
 */
final class LayoutReflectionCache {
    static LayoutTransition layoutTransition;
    static Field transitionField;
    static boolean transitionFieldFetched;
    static Method transitionMethod;
    static boolean transitionMethodFetched;

    /**
     * A layout transition that always reports a layout change in progress, so a group holding it
     * puts off its layout passes.
     */
    static final class EmptyTransition extends LayoutTransition {
        @Override
        public boolean isChangingLayout() {
            return true;
        }
    }
}
