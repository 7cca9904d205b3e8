/*
 * Turns layout suppression on or off for a ViewGroup, with enabled meaning suppress. From API 18
 * it calls the hidden suppressLayout method through reflection. Below that, it installs one shared
 * LayoutTransition with no animators and keeps the group's own transition in a view tag; when
 * suppression ends, it clears the hidden mLayoutSuppressed flag and restores the saved transition.
 * Each reflective lookup is guarded by a fetched flag that is set whether or not it succeeds, and
 * reflection failures are swallowed, so a missing member turns that step into a no-op.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.os.Build;
import android.support.transition.R;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;

final class LayoutSuppressor {
    static void setSuppressed(ViewGroup view, boolean enabled) {
        boolean wasSuppressed = false;
        // The return at the end of this block keeps API 18 and newer away from the transition
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // suppressLayout is looked up once by reflection and cached
            if (!MethodCache.methodFetched) {
                try {
                    MethodCache.method = ViewGroup.class.getDeclaredMethod("suppressLayout", boolean.class);
                    MethodCache.method.setAccessible(true);
                } catch (NoSuchMethodException noSuchMethodException) {}
                // Set even when the lookup failed, so the method isn't searched for again and
                // later calls simply do nothing.
                MethodCache.methodFetched = true;
            }
            if (MethodCache.method != null)
                try {
                    MethodCache.method.invoke(view, enabled);
                } catch (IllegalAccessException | InvocationTargetException illegalAccessException) {}
            return;
        }
        // Older versions swap in a transition without animators to hold layout changes back
        if (LayoutReflectionCache.layoutTransition == null) {
            LayoutReflectionCache.layoutTransition = new LayoutReflectionCache.EmptyTransition();
            // Indexes 0 to 4 are LayoutTransition's CHANGE_APPEARING, CHANGE_DISAPPEARING,
            // APPEARING, DISAPPEARING and CHANGING, so this shared transition animates no change
            // for any group it is installed on.
            LayoutReflectionCache.layoutTransition.setAnimator(2, null);
            LayoutReflectionCache.layoutTransition.setAnimator(0, null);
            LayoutReflectionCache.layoutTransition.setAnimator(1, null);
            LayoutReflectionCache.layoutTransition.setAnimator(3, null);
            LayoutReflectionCache.layoutTransition.setAnimator(4, null);
        }
        if (enabled) {
            LayoutTransition layoutTransition = view.getLayoutTransition();
            if (layoutTransition != null) {
                // A running transition is cancelled through the hidden cancel method before the
                // swap, so no animation keeps changing the layout.
                if (layoutTransition.isRunning()) {
                    if (!LayoutReflectionCache.transitionMethodFetched) {
                        try {
                            LayoutReflectionCache.transitionMethod = LayoutTransition.class.getDeclaredMethod("cancel");
                            LayoutReflectionCache.transitionMethod.setAccessible(true);
                        } catch (NoSuchMethodException noSuchMethodException) {}
                        LayoutReflectionCache.transitionMethodFetched = true;
                    }
                    if (LayoutReflectionCache.transitionMethod != null)
                        try {
                            LayoutReflectionCache.transitionMethod.invoke(layoutTransition);
                        } catch (IllegalAccessException | InvocationTargetException illegalAccessException) {}
                }
                // The shared empty transition is never saved, so suppressing twice does not
                // overwrite the group's own saved transition.
                if (layoutTransition != LayoutReflectionCache.layoutTransition)
                    view.setTag(R.id.transition_layout_save, layoutTransition);
            }
            view.setLayoutTransition(LayoutReflectionCache.layoutTransition);
        } else {
            // Removes the current transition first; the saved one, if any, is put back below.
            view.setLayoutTransition(null);
            if (!LayoutReflectionCache.transitionFieldFetched) {
                try {
                    LayoutReflectionCache.transitionField = ViewGroup.class.getDeclaredField("mLayoutSuppressed");
                    LayoutReflectionCache.transitionField.setAccessible(true);
                } catch (NoSuchFieldException noSuchFieldException) {}
                LayoutReflectionCache.transitionFieldFetched = true;
            }
            if (LayoutReflectionCache.transitionField != null)
                try {
                    wasSuppressed = LayoutReflectionCache.transitionField.getBoolean(view);
                    // If the group is still flagged as suppressed, the flag is cleared, and the
                    // requestLayout below makes up for layout passes skipped in the meantime.
                    if (wasSuppressed)
                        LayoutReflectionCache.transitionField.setBoolean(view, false);
                } catch (IllegalAccessException illegalAccessException) {}
            if (wasSuppressed)
                view.requestLayout();
            // The tag is cleared before restoring, so a second unsuppress finds nothing to
            // restore.
            LayoutTransition layoutTransition = (LayoutTransition)view.getTag(R.id.transition_layout_save);
            if (layoutTransition != null) {
                view.setTag(R.id.transition_layout_save, null);
                view.setLayoutTransition(layoutTransition);
            }
        }
    }
}
