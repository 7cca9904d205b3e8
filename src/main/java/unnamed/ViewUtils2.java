/*
 * Static helpers for view bounds, translation alpha, matrices and overlays, with behavior chosen
 * by API level. A static initializer picks one ViewUtilsBase implementation by SDK version, and
 * most methods forward to it. TRANSLATION_ALPHA and CLIP_BOUNDS wrap these calls as Property
 * objects that animators can drive. setViewFlags writes View.mViewFlags by reflection and looks
 * the field up only once.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.lang.reflect.Field;

final class ViewUtils2 {
    private static Field viewFlagsField;
    private static boolean viewFlagsFieldReady;
    private static ViewUtilsBase implementation;
    static final Property<View, Float> TRANSLATION_ALPHA;
    static final Property<View, Rect> CLIP_BOUNDS;

    static {
        // Checked from newest to oldest, so API 22 and up gets the reflective implementation, then
        // API 21, then 19; older devices fall back to the base.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            implementation = new ReflectiveViewLayouter();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            implementation = new ViewUtilsApi21();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            implementation = new ViewUtilsApi19();
        } else {
            implementation = new ViewUtilsBase();
        }
        
        // The getter and setter both go through the implementation chosen above.
        TRANSLATION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
            @Override
            public final Float get(View view) {
                return ViewUtils2.getTranslationAlpha(view);
            }

            @Override
            public final void set(View view, Float value) {
                ViewUtils2.setTranslationAlpha(view, value.floatValue());
            }
        };
        // Clip bounds go through ViewUtils4 rather than the API-level implementation.
        CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public final Rect get(View view) {
                return ViewUtils4.getClipBounds(view);
            }

            @Override
            public final void set(View view, Rect value) {
                ViewUtils4.setClipBounds(view, value);
            }
        };
    }

    static DrawableCallback createWrapper(View view) {
        // JELLY_BEAN_MR2 is API 18. Older devices get an overlay found on or added to the view
        // instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? new ViewWrapperApi18(view) : ContentOverlay.findOrCreateOverlay(view);
    }

    // Replaces the visibility bits of View.mViewFlags through reflection.
    static void setViewFlags(View view, int viewFlags) {
        // The lookup runs only once: viewFlagsFieldReady is set even when the field is missing,
        // which leaves viewFlagsField null so later calls do nothing.
        if (!viewFlagsFieldReady) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
            viewFlagsFieldReady = true;
        }
        if (viewFlagsField != null) {
            try {
                int flags = viewFlagsField.getInt(view);
                // -13 is ~12, which clears the bits for INVISIBLE (4) and GONE (8) before
                // viewFlags is ORed in. Example: flags 24 with viewFlags 4 gives (24 & ~12) | 4 =
                // 16 | 4 = 20.
                viewFlagsField.setInt(view, (flags & -13) | viewFlags);
            } catch (IllegalAccessException e2) {
            }
        }
    }

    static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        implementation.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    static void setTranslationAlpha(View v, float alpha) {
        implementation.setTranslationAlpha(v, alpha);
    }

    static float getTranslationAlpha(View view) {
        return implementation.getTranslationAlpha(view);
    }

    static void transformMatrixToGlobal(View v, Matrix matrix) {
        implementation.transformMatrixToGlobal(v, matrix);
    }

    static void transformMatrixToLocal(View v, Matrix matrix) {
        implementation.transformMatrixToLocal(v, matrix);
    }

    static WindowOverlay createOverlay(View view) {
        // Below API 18 the overlay is built from the view's window token.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? new WindowToken(view) : new LegacyWindowToken(view.getWindowToken());
    }

    static void saveNonTranslations(View view) {
        implementation.saveNonTranslations(view);
    }

    static void restoreNonTranslations(View view) {
        implementation.restoreNonTranslations(view);
    }
}
