/*
 * Draws fading edges over a scrolled ViewGroup in place of the platform's own, which
 * fromAttributes turns off on the view. Each edge takes its color from a color list chosen by the
 * view's drawable state. A shared unit-length gradient is tinted with one cached multiply filter
 * per color, then stretched and, for the bottom and right edges, mirrored by canvas transforms.
 * Callers pass per-edge strengths to draw, which clamps them to 0..1 and scales them by fadeLength
 * into pixels.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.opera.android.R;

import java.util.Map;

public final class EdgeFader {
    /**
     * Both gradients span one unit along x or y and are shared by all instances; draw scales the
     * canvas so that unit covers the fade length, and CLAMP holds the end color past it.
     */
    private static final Shader horizontalGradient;
    private static final Shader verticalGradient;
    /**
     * Public and mutable, so a new value takes effect on the next draw.
     */
    public int fadeLength;
    /**
     * Supplies only the drawable state that picks edge colors; size and scroll come from the
     * ViewGroup passed to draw.
     */
    private final View view;
    private final Paint paint;
    private final Matrix matrix;
    /**
     * Holds one multiply filter per distinct color for the lifetime of this object.
     */
    private final Map<Integer, ColorFilter> filterCache;
    /**
     * Any edge list may be null; a null list yields color 0, and draw skips an edge whose color is
     * 0.
     */
    private final ColorStateList leftColor;
    private final ColorStateList rightColor;
    private final ColorStateList topColor;
    private final ColorStateList bottomColor;
    /**
     * Colors of the one-pixel rows drawn along the top and bottom whenever a vertical fade shows.
     */
    private final ColorStateList topLineColor;
    private final ColorStateList bottomLineColor;

    private EdgeFader(View view, int fadeLength, ColorStateList leftColor, ColorStateList topColor, ColorStateList rightColor, ColorStateList bottomColor, ColorStateList topLineColor, ColorStateList bottomLineColor) {
        this.matrix = new Matrix();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.filterCache = new HashMapCompat<>();
        this.view = view;
        this.fadeLength = fadeLength;
        this.topLineColor = topLineColor;
        this.bottomLineColor = bottomLineColor;
        this.leftColor = leftColor;
        this.topColor = topColor;
        this.rightColor = rightColor;
        this.bottomColor = bottomColor;
        this.paint.setColor(Color.WHITE);
    }

    /**
     * Returns 0 both for a null list and for a state the list does not match, since 0 is passed as
     * the default.
     */
    private static int colorForState(ColorStateList colors, int[] state) {
        return colors != null?colors.getColorForState(state, 0):0;
    }

    /**
     * Looks the filter up by color value and builds a MULTIPLY filter on first use, so the
     * gradient is multiplied by the edge color.
     */
    private ColorFilter getEdgeFilter(int color) {
        ColorFilter filter = this.filterCache.get(Integer.valueOf(color));
        if(filter == null) {
            filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
            this.filterCache.put(Integer.valueOf(color), filter);
        }

        return filter;
    }

    /**
     * Reads the fade length from the standard View attributes, defaulting to the system's scaled
     * fading edge length, then the colors from the fader's own styleable. Each TypedArray is
     * recycled in a finally block, including when the method returns from inside the try.
     */
    public static EdgeFader fromAttributes(View view, Context context, AttributeSet attrs) {
        int fadeLength = ViewConfiguration.get(context).getScaledFadingEdgeLength();
        TypedArray viewAttrs = context.obtainStyledAttributes(attrs, R.styleable.View);

        try {
            fadeLength = viewAttrs.getDimensionPixelSize(25, fadeLength);
        } finally {
            viewAttrs.recycle();
        }

        viewAttrs = context.obtainStyledAttributes(attrs, R.styleable.ViewEdgeFader);

        try {
            ColorStateList topLinePadding = viewAttrs.getColorStateList(5);
            ColorStateList bottomLinePadding = viewAttrs.getColorStateList(6);
            // The platform's own fading edges are turned off so that only this class draws them.
            view.setVerticalFadingEdgeEnabled(false);
            view.setHorizontalFadingEdgeEnabled(false);
            // A value at index 0 gives all four edges the same list and the per-edge entries are
            // not read.
            if(viewAttrs.hasValue(0)) {
                ColorStateList allEdges = viewAttrs.getColorStateList(0);
                return new EdgeFader(view, fadeLength, allEdges, allEdges, allEdges, allEdges, topLinePadding, bottomLinePadding);
            } else {
                ColorStateList colorLeft = viewAttrs.getColorStateList(1);
                ColorStateList colorTop = viewAttrs.getColorStateList(2);
                ColorStateList colorRight = viewAttrs.getColorStateList(3);
                ColorStateList colorBottom = viewAttrs.getColorStateList(4);
                return new EdgeFader(view, fadeLength, colorLeft, colorTop, colorRight, colorBottom, topLinePadding, bottomLinePadding);
            }
        } finally {
            viewAttrs.recycle();
        }
    }

    public final void draw(Canvas canvas, ViewGroup viewGroup, float fadeLeft, float fadeTop, float fadeRight, float fadeBottom) {
        int[] stateSet = this.view.getDrawableState();
        int leftColor = colorForState(this.leftColor, stateSet);
        int topColor = colorForState(this.topColor, stateSet);
        int rightColor = colorForState(this.rightColor, stateSet);
        int bottomColor = colorForState(this.bottomColor, stateSet);
        int topLineColor = colorForState(this.topLineColor, stateSet);
        int bottomLineColor = colorForState(this.bottomLineColor, stateSet);
        int width = viewGroup.getWidth();
        int height = viewGroup.getHeight();
        // Offsetting by the scroll position keeps each fade at the visible edge of the scrolled
        // content.
        int top = viewGroup.getScrollY();
        int left = viewGroup.getScrollX();
        // Each strength is clamped to 0..1, multiplied by fadeLength and truncated: with
        // fadeLength 24, a strength of 0.5 gives 12 pixels, 1.7 gives 24 and -0.3 gives 0.
        int effectiveFadeTop = (int)(Math.max(0.0F, Math.min(1.0F, fadeTop)) * (float)this.fadeLength);
        int effectiveFadeBottom = (int)(Math.max(0.0F, Math.min(1.0F, fadeBottom)) * (float)this.fadeLength);
        int effectiveFadeLeft = (int)(Math.max(0.0F, Math.min(1.0F, fadeLeft)) * (float)this.fadeLength);
        int effectiveFadeRight = (int)(Math.max(0.0F, Math.min(1.0F, fadeRight)) * (float)this.fadeLength);
        int saveCount;
        // A top or bottom fade needs more than one pixel; a side fade needs at least one.
        if(topColor != 0 && effectiveFadeTop > 1) {
            this.paint.setShader(verticalGradient);
            this.paint.setColorFilter(this.getEdgeFilter(topColor));
            // Each edge saves and restores the canvas so its transforms do not carry into the next
            // edge.
            saveCount = canvas.save();
            canvas.translate(0.0F, (float)top);
            canvas.scale(1.0F, (float)effectiveFadeTop);
            canvas.drawRect(0.0F, 0.0F, (float)width, (float)effectiveFadeTop, this.paint);
            canvas.restoreToCount(saveCount);
        }

        if(bottomColor != 0 && effectiveFadeBottom > 1) {
            this.paint.setShader(verticalGradient);
            this.paint.setColorFilter(this.getEdgeFilter(bottomColor));
            saveCount = canvas.save();
            canvas.translate(0.0F, (float)(top + height));
            // Moving to the bottom edge and scaling y by a negative length mirrors the gradient so
            // it fades upward; the right edge does the same along x, and setScale resets the
            // shared matrix each time.
            this.matrix.setScale(1.0F, (float)(-effectiveFadeBottom));
            canvas.concat(this.matrix);
            canvas.drawRect(0.0F, 0.0F, (float)width, (float)effectiveFadeBottom, this.paint);
            canvas.restoreToCount(saveCount);
        }

        if(leftColor != 0 && effectiveFadeLeft > 0) {
            this.paint.setShader(horizontalGradient);
            this.paint.setColorFilter(this.getEdgeFilter(leftColor));
            saveCount = canvas.save();
            canvas.translate((float)left, 0.0F);
            canvas.scale((float)effectiveFadeLeft, 1.0F);
            canvas.drawRect(0.0F, 0.0F, (float)effectiveFadeLeft, (float)height, this.paint);
            canvas.restoreToCount(saveCount);
        }

        if(rightColor != 0 && effectiveFadeRight > 0) {
            this.paint.setShader(horizontalGradient);
            this.paint.setColorFilter(this.getEdgeFilter(rightColor));
            saveCount = canvas.save();
            canvas.translate((float)(left + width), 0.0F);
            this.matrix.setScale((float)(-effectiveFadeRight), 1.0F);
            canvas.concat(this.matrix);
            canvas.drawRect(0.0F, 0.0F, (float)effectiveFadeRight, (float)height, this.paint);
            canvas.restoreToCount(saveCount);
        }

        // The rows appear when either vertical fade shows, even if only one of them does, and use
        // the line colors, which are 0 when unset.
        if(effectiveFadeTop > 1 || effectiveFadeBottom > 1) {
            CanvasUtils.fillRect(left, top, left + width, top + 1, canvas, topLineColor);
            CanvasUtils.fillRect(left, top + height - 1, left + width, top + height, canvas, bottomLineColor);
        }

    }

    /**
     * Horizontal strengths are passed as 0, so only the top and bottom fades and the rows can
     * appear.
     */
    public final <T extends Adapter> void draw(Canvas canvas, AdapterView<T> adapterView, float fadeTop, float fadeBottom) {
        this.draw(canvas, adapterView, 0.0F, fadeTop, 0.0F, fadeBottom);
    }

    static {
        horizontalGradient = new LinearGradient(0.0F, 0.0F, 1.0F, 0.0F, -1, 16777215, Shader.TileMode.CLAMP);
        verticalGradient = new LinearGradient(0.0F, 0.0F, 0.0F, 1.0F, -1, 16777215, Shader.TileMode.CLAMP);
    }
}
