/*
 * Builds StaticLayout instances through a hidden constructor that takes a text direction heuristic
 * and a line limit. A single instance comes from the lazy holder. It looks that constructor up
 * once and disables access checks on it. create and isAvailable both go through the holder, and a
 * failed lookup leaves it null, so callers see the feature as unavailable. Each call fills a
 * per-thread argument array and invokes the constructor.
 */
package unnamed;

import android.os.Build;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils.TruncateAt;

import java.lang.reflect.Constructor;

/**
 * Helper for deprecated initializer.
 */
@SuppressWarnings("deprecation")
class ReflectiveStaticLayout {
    /**
     * Any exception from the constructor lookup, including a missing heuristic class, becomes null
     * instead of propagating.
     */
    private static final Lazy<ReflectiveStaticLayout> pool = new Lazy<ReflectiveStaticLayout>() {
        @Override
        protected final ReflectiveStaticLayout compute() {
            try {
                return new ReflectiveStaticLayout();
            } catch (Exception e) {
                return null;
            }
        }
    };

    /**
     * Arguments to layoutConstructor
     */
    private final ThreadLocal<Object[]> argsPool = new ThreadLocal<Object[]>() {
        @Override
        protected final Object[] initialValue() {
            // The array is sized from the constructor's thirteen parameters, so newLayout can fill
            // indices 0 to 12 in parameter order. One array per thread keeps concurrent calls from
            // overwriting each other's arguments.
            return new Object[layoutConstructor.getParameterTypes().length];
        }
    };

    /**
     * Field initializers run before the constructor body, so heuristicClass is ready for the
     * parameter list below.
     */
    private final TextDirectionLoader textDirection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? new TextDirectionSupportApi18()
            : new TextDirectionLoader();

    final Constructor<StaticLayout> layoutConstructor;

    private ReflectiveStaticLayout() throws Exception {
        layoutConstructor = StaticLayout.class.getDeclaredConstructor( //
                CharSequence.class, //
                int.class, //
                int.class, //
                TextPaint.class, //
                int.class, //
                Alignment.class, //
                textDirection.heuristicClass, //
                float.class, //
                float.class, //
                boolean.class, //
                TruncateAt.class, //
                int.class, //
                int.class); //

        // Disables access checks so newInstance can invoke the constructor whatever its declared
        // visibility.
        layoutConstructor.setAccessible(true);
    }

    public static StaticLayout create(CharSequence text, int start, int end,
            TextPaint paint, int width, Alignment alignment,
            float spacingmult, float spacingadd, boolean includepad,
            TruncateAt ellipsize, int ellipsizedWidth, int maxLines) {

        ReflectiveStaticLayout burrito = pool.get();

        // Returns null when the constructor could not be resolved.
        return burrito == null ? null : burrito.newLayout(text, start, end,
                paint, width, alignment, spacingmult, spacingadd, includepad,
                ellipsize, ellipsizedWidth, maxLines);
    }

    public static boolean isAvailable() {
        return pool.get() != null;
    }

    @SuppressWarnings("boxing")
    private StaticLayout newLayout(CharSequence text, int start, int end,
            TextPaint paint, int width, Alignment alignment, float lineSpacingMult,
            float lineSpacingAdd, boolean includePad,
            android.text.TextUtils.TruncateAt truncateAt, int ellipsizedWidth,
            int maxLines) {

        StaticLayout burrito = null;

        try {
            Object[] args = argsPool.get();
            args[0] = text;
            args[1] = start;
            args[2] = end;
            args[3] = paint;
            args[4] = width;
            args[5] = alignment;
            // This is always the first-strong left-to-right heuristic loaded by textDirection.
            args[6] = textDirection.heuristic;
            args[7] = lineSpacingMult;
            args[8] = lineSpacingAdd;
            args[9] = includePad;
            args[10] = truncateAt;
            args[11] = ellipsizedWidth;
            args[12] = maxLines;
            // Any exception thrown while constructing is swallowed, and null is returned.
            burrito = layoutConstructor.newInstance(args);
        } catch (Exception e) {}

        return burrito;
    }
}
