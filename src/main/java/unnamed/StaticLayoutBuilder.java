/*
 * Collects parameters for a StaticLayout and builds it with the mechanism the platform offers. On
 * API 23 and later it feeds StaticLayout.Builder, passing only the options that were set. Earlier
 * releases get explicit defaults and use either the public constructor or, when a line limit is
 * requested, the reflective one. A null field means unset, and callers assign the public fields
 * directly before calling build.
 */
package unnamed;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class StaticLayoutBuilder {
    private final CharSequence text;

    private final int start;

    private final int end;

    private final TextPaint paint;

    private final int width;

    public Layout.Alignment alignment;

    private float lineSpacingAdd = 0.0f;

    private float lineSpacingMult = 1.0f;

    public android.text.TextUtils.TruncateAt ellipsize;

    public Integer ellipsizedWidth;

    private Boolean includePad;

    public Integer maxLines;

    /**
     * The layout always starts at offset 0 and runs to end.
     */
    private StaticLayoutBuilder(CharSequence text, int end, TextPaint paint,
            int width) {

        this.text = text;
        this.start = 0;
        this.end = end;
        this.paint = paint;
        this.width = width;
    }

    public static StaticLayoutBuilder obtain(CharSequence text, int end,
            TextPaint paint, int width) {

        return new StaticLayoutBuilder(text, end, paint, width);
    }

    /**
     * True when build can honour a line limit, because either the platform builder exists or the
     * reflective constructor resolved.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                || ReflectiveStaticLayout.isAvailable();
    }

    /**
     * Resets the multiplier to 1, so line height grows only by the additive amount.
     */
    public final StaticLayoutBuilder setLineSpacing(final float add) {
        lineSpacingAdd = add;
        lineSpacingMult = 1.0f;
        return this;
    }

    public final StaticLayoutBuilder disableIncludePad() {
        includePad = false;
        return this;
    }

    /**
     * Builds a new {@link StaticLayout} object. Returns null if a line limit
     * is set on older APIs and the reflective constructor is unavailable.
     */
    @SuppressWarnings("deprecation")
    public final StaticLayout build() {
        StaticLayout built;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            android.text.StaticLayout.Builder builder;

            builder = StaticLayout.Builder.obtain(text, start, end, paint,
                    width);
            // Spacing is always applied; with nothing set it is add 0 and multiplier 1.
            builder.setLineSpacing(lineSpacingAdd, lineSpacingMult);

            if (alignment != null)
                builder.setAlignment(alignment);
            if (includePad != null)
                builder.setIncludePad(includePad);
            if (ellipsizedWidth != null)
                builder.setEllipsizedWidth(ellipsizedWidth);
            if (ellipsize != null)
                builder.setEllipsize(ellipsize);

            if (maxLines != null)
                builder.setMaxLines(maxLines);

            built = builder.build();
        } else {
            boolean enableIncludePad;
            int resolvedEllipsizedWidth;

            // An unset padding flag means padding is included, and an unset ellipsized width
            // becomes 0.
            enableIncludePad = includePad != null ? includePad : true;
            resolvedEllipsizedWidth = ellipsizedWidth != null ? ellipsizedWidth
                    : 0;

            if (maxLines == null) {
                // no line limit: the public constructor suffices
                built = new StaticLayout(text, start, end, paint, width,
                        alignment, lineSpacingMult, lineSpacingAdd,
                        enableIncludePad, ellipsize, resolvedEllipsizedWidth);
            } else {
                // May return null when the reflective constructor is unavailable or construction
                // fails.
                built = ReflectiveStaticLayout.create(text, start, end, paint,
                        width, alignment, lineSpacingMult, lineSpacingAdd,
                        enableIncludePad, ellipsize, resolvedEllipsizedWidth,
                        maxLines);

            }
        }

        return built;
    }
}
