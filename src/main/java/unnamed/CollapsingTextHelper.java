/*
 * Lays out and animates one line of text between an expanded and a collapsed state, each with its
 * own bounds, gravity, text size, typeface, color and shadow. recalculate ellipsizes and measures
 * the text at both sizes to fix each state's baseline and x position. setExpansionFraction then
 * interpolates bounds, draw origin, size, color and shadow between the two states and asks the
 * host view to redraw. Below API 18 a scaled frame is rendered from a cached bitmap of the text,
 * which recalculate discards before rebuilding.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.text.TextDirectionHeuristicsCompat;
import android.support.v4.view.GravityCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

public final class CollapsingTextHelper {
    private static final Paint nullPaint = null;
    /**
     * Evaluated once at class load. It decides whether scaled frames take the bitmap path in
     * prepareTexture.
     */
    private static final boolean isBeforeApi18 = (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2);
    public Rect expandedBounds;
    public Rect collapsedBounds;
    private RectF currentBounds;
    public TextPaint textPaint;
    /**
     * Kept separate from textPaint, so measuring at the expanded size does not disturb the size
     * and typeface set up for drawing.
     */
    private TextPaint measurePaint;
    public CharSequence text;
    public CharSequence displayedText;
    private boolean isRtl;
    public int expandedGravity;
    public int collapsedGravity;
    public ColorStateList collapsedTextColor;
    public ColorStateList expandedTextColor;
    /**
     * Clamped to [0, 1] by setExpansionFraction. It is passed as the blend factor with the
     * collapsed value as the start and the expanded value as the end.
     */
    public float expansionFraction;
    public float collapsedTextSize;
    private float expandedTextSize;
    public float currentDrawX;
    public float currentDrawY;
    public Typeface collapsedTypeface;
    public Typeface expandedTypeface;
    public Bitmap texture;
    public Paint texturePaint;
    public float ascent;
    private float descent;
    /**
     * Ratio of the requested text size to the paint's base size. It is 1 at either end size and
     * textSize / collapsedTextSize in between.
     */
    public float scale;
    private float currentTextSize;
    public boolean hasValidBounds;
    public boolean useTexture;
    private TimeInterpolator positionInterpolator;
    private TimeInterpolator textSizeInterpolator;
    /**
     * Forces the next calculateEllipsizedText pass that has a positive width to re-ellipsize. That
     * pass clears the flag.
     */
    public boolean needsRecalc;
    /**
     * Drawable state used to pick colors from the two color lists. When null, each list's default
     * color is used instead.
     */
    public int[] currentState;
    private float collapsedShadowRadius;
    private float collapsedShadowDx;
    private float collapsedShadowDy;
    private int collapsedShadowColor;
    private float expandedShadowRadius;
    private float expandedShadowDx;
    private float expandedShadowDy;
    private int expandedShadowColor;
    private float expandedX;
    private float expandedBaselineY;
    private float collapsedX;
    private float collapsedBaselineY;
    private Typeface currentTypeface;
    private View view;

    /**
     * Maps the fraction through the interpolator when one is given, then blends f toward f2 with
     * Interpolators.lerp. A null interpolator leaves the fraction unchanged.
     */
    private static float interpolate(float f, float f2, float f3, TimeInterpolator timeInterpolator) {
        if (timeInterpolator != null) {
            f3 = timeInterpolator.getInterpolation(f3);
        }
        return Interpolators.lerp(f, f2, f3);
    }

    /**
     * Mixes each ARGB channel separately, weighting i by 1 - f and i2 by f, and truncates toward
     * zero. For example, f = 0.25 with alphas 255 and 0 gives 255 * 0.75 = 191.25, stored as 191.
     */
    private static int blendColors(int i, int i2, float f) {
        float f2 = 1.0f - f;
        return Color.argb((int) ((((float) Color.alpha(i2)) * f) + (((float) Color.alpha(i)) * f2)), (int) ((((float) Color.red(i2)) * f) + (((float) Color.red(i)) * f2)), (int) ((((float) Color.green(i2)) * f) + (((float) Color.green(i)) * f2)), (int) ((f * ((float) Color.blue(i2))) + (((float) Color.blue(i)) * f2)));
    }

    /**
     * Always applies the expanded size and typeface, so getTextWidth and getAscentHeight describe
     * the expanded state whatever the current fraction.
     */
    private void applyToPaint(TextPaint textPaint) {
        textPaint.setTextSize(this.expandedTextSize);
        textPaint.setTypeface(this.expandedTypeface);
    }

    /**
     * The 0.001 tolerance lets an interpolated size count as equal to an end size despite float
     * rounding.
     */
    private static boolean isNearlyEqual(float f, float f2) {
        return Math.abs(f - f2) < 0.001f;
    }

    public static boolean rectEquals(Rect rect, int i, int i2, int i3, int i4) {
        return rect.left == i && rect.top == i2 && rect.right == i3 && rect.bottom == i4;
    }

    /**
     * Derives every per-frame value from the fraction. Bounds and draw origin use
     * positionInterpolator, text size uses textSizeInterpolator, and the shadow blends linearly.
     * The top of currentBounds comes from the baselines rather than from the rect tops, and the
     * view is invalidated last.
     */
    private void calculateInterpolation(float f) {
        this.currentBounds.left = interpolate(this.collapsedBounds.left, this.expandedBounds.left, f, this.positionInterpolator);
        this.currentBounds.top = interpolate(this.collapsedBaselineY, this.expandedBaselineY, f, this.positionInterpolator);
        this.currentBounds.right = interpolate(this.collapsedBounds.right, this.expandedBounds.right, f, this.positionInterpolator);
        this.currentBounds.bottom = interpolate(this.collapsedBounds.bottom, this.expandedBounds.bottom, f, this.positionInterpolator);
        this.currentDrawX = interpolate(this.collapsedX, this.expandedX, f, this.positionInterpolator);
        this.currentDrawY = interpolate(this.collapsedBaselineY, this.expandedBaselineY, f, this.positionInterpolator);
        prepareTexture(interpolate(this.collapsedTextSize, this.expandedTextSize, f, this.textSizeInterpolator));
        // Colors are blended only when the two lists are different objects. With one shared list,
        // the collapsed color for the current state is used at every fraction.
        if (this.collapsedTextColor != this.expandedTextColor) {
            this.textPaint.setColor(blendColors(getCollapsedColor(), this.currentState != null ? this.expandedTextColor.getColorForState(this.currentState, 0) : this.expandedTextColor.getDefaultColor(), f));
        } else {
            this.textPaint.setColor(getCollapsedColor());
        }
        this.textPaint.setShadowLayer(interpolate(this.collapsedShadowRadius, this.expandedShadowRadius, f, null), interpolate(this.collapsedShadowDx, this.expandedShadowDx, f, null), interpolate(this.collapsedShadowDy, this.expandedShadowDy, f, null), blendColors(this.collapsedShadowColor, this.expandedShadowColor, f));
        ViewUtils4.postInvalidateOnAnimation(this.view);
    }

    /**
     * Re-ellipsizes for the given size, then decides whether a bitmap is needed. The bitmap is
     * built at most once until clearTexture drops it, and only when the collapsed bounds are
     * non-empty and there is text to show.
     */
    private void prepareTexture(float f) {
        calculateEllipsizedText(f);
        // Before API 18 scaled text is drawn from a pre-rendered bitmap
        this.useTexture = isBeforeApi18 && this.scale != 1.0f;
        if (this.useTexture && this.texture == null && !this.collapsedBounds.isEmpty() && !TextUtils.isEmpty(this.displayedText)) {
            // Puts the paint into its fraction-0 state, so the ascent, descent and width below are
            // measured with those settings.
            calculateInterpolation(0.0f);
            this.ascent = this.textPaint.ascent();
            this.descent = this.textPaint.descent();
            int round = Math.round(this.textPaint.measureText(this.displayedText, 0, this.displayedText.length()));
            int round2 = Math.round(this.descent - this.ascent);
            // Bitmap.createBitmap rejects a zero width or height, so an empty measurement leaves
            // texture null.
            if (round > 0 && round2 > 0) {
                this.texture = Bitmap.createBitmap(round, round2, Bitmap.Config.ARGB_8888);
                // The baseline sits one descent above the bitmap's bottom. For example, ascent -20
                // and descent 5 give a height of 25 and a baseline at 20.
                new Canvas(this.texture).drawText(this.displayedText, 0, this.displayedText.length(), 0.0f, ((float) round2) - this.textPaint.descent(), this.textPaint);
                if (this.texturePaint == null) {
                    // The scaled bitmap is drawn smoothed.
                    this.texturePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                }
            }
        }
        ViewUtils4.postInvalidateOnAnimation(this.view);
    }

    /**
     * Picks the paint's base size and typeface for the requested size, plus the width to ellipsize
     * against. At the expanded size it uses that size at scale 1 and the full expanded width. At
     * any other size it keeps the collapsed size, scales it, and uses the collapsed width, capped
     * so the text still fits the expanded bounds once scaled up.
     */
    private void calculateEllipsizedText(float textSize) {
        if (this.text != null) {
            float availableWidth = (float) this.expandedBounds.width();
            float collapsedWidth = (float) this.collapsedBounds.width();
            float newTextSize;
            boolean updateDrawText;
            if (isNearlyEqual(textSize, this.expandedTextSize)) {
                newTextSize = this.expandedTextSize;
                this.scale = 1.0f;
                if (this.currentTypeface != this.expandedTypeface) {
                    this.currentTypeface = this.expandedTypeface;
                    updateDrawText = true;
                } else {
                    updateDrawText = false;
                }
            } else {
                newTextSize = this.collapsedTextSize;
                if (this.currentTypeface != this.collapsedTypeface) {
                    this.currentTypeface = this.collapsedTypeface;
                    updateDrawText = true;
                } else {
                    updateDrawText = false;
                }
                if (isNearlyEqual(textSize, this.collapsedTextSize)) {
                    this.scale = 1.0f;
                } else {
                    // For example, a requested size of 24 with a collapsed size of 16 gives scale
                    // 1.5.
                    this.scale = textSize / this.collapsedTextSize;
                }
                float textSizeRatio = this.expandedTextSize / this.collapsedTextSize;
                // For example, expanded size 32 and collapsed size 16 give a ratio of 2. With a
                // collapsed width of 300 and an expanded width of 400, 600 > 400, so the width
                // becomes min(200, 300) = 200, and 200 scaled by 2 fits in 400.
                if (collapsedWidth * textSizeRatio > availableWidth) {
                    availableWidth = Math.min(availableWidth / textSizeRatio, collapsedWidth);
                } else {
                    availableWidth = collapsedWidth;
                }
            }
            // A width of zero or less leaves currentTextSize and needsRecalc untouched, so a later
            // pass with a real width still sees the change.
            if (availableWidth > 0.0f) {
                updateDrawText = this.currentTextSize != newTextSize || this.needsRecalc || updateDrawText;
                this.currentTextSize = newTextSize;
                this.needsRecalc = false;
            }
            // Re-ellipsizes only on first use or after the size, typeface or needsRecalc changed.
            // The RTL flag is refreshed only when the ellipsized text actually differs.
            if (this.displayedText == null || updateDrawText) {
                this.textPaint.setTextSize(this.currentTextSize);
                this.textPaint.setTypeface(this.currentTypeface);
                this.textPaint.setLinearText(this.scale != 1.0f);
                CharSequence ellipsize = TextUtils.ellipsize(this.text, this.textPaint, availableWidth, TextUtils.TruncateAt.END);
                if (!TextUtils.equals(ellipsize, this.displayedText)) {
                    this.displayedText = ellipsize;
                    this.isRtl = isRtlText(this.displayedText);
                }
            }
        }
    }

    /**
     * Uses the first strongly directional character and falls back to the view's layout direction
     * when the text has none.
     */
    public final boolean isRtlText(CharSequence charSequence) {
        return (ViewUtils4.getLayoutDirection(this.view) == View.LAYOUT_DIRECTION_RTL ? TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL : TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR).isRtl(charSequence, 0, charSequence.length());
    }

    /**
     * Both rects need a positive width and height. An empty or inverted rect in either state marks
     * the bounds invalid.
     */
    public final void updateBoundsValid() {
        this.hasValidBounds = this.expandedBounds.width() > 0 && this.expandedBounds.height() > 0 && this.collapsedBounds.width() > 0 && this.collapsedBounds.height() > 0;
    }

    private void updateInterpolation() {
        calculateInterpolation(this.expansionFraction);
    }

    /**
     * collapsedTextColor must be set before this is called.
     */
    private int getCollapsedColor() {
        return this.currentState != null ? this.collapsedTextColor.getColorForState(this.currentState, 0) : this.collapsedTextColor.getDefaultColor();
    }

    /**
     * Measures the full, un-ellipsized text at the expanded size and typeface, and returns 0 when
     * no text is set.
     */
    public final float getTextWidth() {
        if (this.text == null) {
            return 0.0f;
        }
        applyToPaint(this.measurePaint);
        TextPaint textPaint = this.measurePaint;
        CharSequence charSequence = this.text;
        return textPaint.measureText(charSequence, 0, charSequence.length());
    }

    /**
     * Paint.ascent is negative, so negating it gives the positive height above the baseline at the
     * expanded size.
     */
    public final float getAscentHeight() {
        applyToPaint(this.measurePaint);
        return -this.measurePaint.ascent();
    }

    /**
     * Does nothing until the view has a positive width and height. It ellipsizes and measures at
     * the expanded size to place the expanded baseline and x, then repeats at the collapsed size
     * for the collapsed values. Finally it rebuilds the texture at the size in use before the call
     * and reapplies the current fraction.
     */
    public final void recalculate() {
        float collapsedWidth = 0.0f;
        if (this.view.getHeight() > 0 && this.view.getWidth() > 0) {
            float previousTextSize = this.currentTextSize;
            calculateEllipsizedText(this.expandedTextSize);
            float width = this.displayedText != null ? this.textPaint.measureText(this.displayedText, 0, this.displayedText.length()) : 0.0f;
            // Start and end gravity are resolved from the direction of the displayed text, so RTL
            // text with start gravity is placed at the right edge.
            int expandedAbsoluteGravity = GravityCompat.getAbsoluteGravity(this.expandedGravity, this.isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            // For TOP the baseline is top minus ascent; for example, top 10 and ascent -20 give 30.
            switch (expandedAbsoluteGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    this.expandedBaselineY = ((float) this.expandedBounds.top) - this.textPaint.ascent();
                    break;
                case Gravity.BOTTOM:
                    this.expandedBaselineY = (float) this.expandedBounds.bottom;
                    break;
                // For example, descent 5, ascent -20 and centerY 50 give 25 / 2 - 5 + 50 = 57.5,
                // which puts the glyphs' vertical middle on the center line.
                default:
                    // Center the text vertically
                    this.expandedBaselineY = (this.textPaint.descent() - this.textPaint.ascent()) / 2.0f - this.textPaint.descent() + this.expandedBounds.centerY();
                    break;
            }
            // Anything else aligns left.
            switch (expandedAbsoluteGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    // For example, centerX 100 and a width of 60 give x = 70.
                    this.expandedX = ((float) this.expandedBounds.centerX()) - (width / 2.0f);
                    break;
                case Gravity.RIGHT:
                    this.expandedX = ((float) this.expandedBounds.right) - width;
                    break;
                default:
                    this.expandedX = (float) this.expandedBounds.left;
                    break;
            }
            calculateEllipsizedText(this.collapsedTextSize);
            // collapsedWidth stays 0 when nothing is displayed, so center or right gravity falls
            // back to the center or right edge itself.
            if (this.displayedText != null) {
                collapsedWidth = this.textPaint.measureText(this.displayedText, 0, this.displayedText.length());
            }
            int collapsedAbsoluteGravity = GravityCompat.getAbsoluteGravity(this.collapsedGravity, this.isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            switch (collapsedAbsoluteGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    this.collapsedBaselineY = ((float) this.collapsedBounds.top) - this.textPaint.ascent();
                    break;
                case Gravity.BOTTOM:
                    this.collapsedBaselineY = (float) this.collapsedBounds.bottom;
                    break;
                default:
                    // Center the text vertically
                    this.collapsedBaselineY = (this.textPaint.descent() - this.textPaint.ascent()) / 2.0f - this.textPaint.descent() + this.collapsedBounds.centerY();
                    break;
            }
            switch (collapsedAbsoluteGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    this.collapsedX = ((float) this.collapsedBounds.centerX()) - (collapsedWidth / 2.0f);
                    break;
                case Gravity.RIGHT:
                    this.collapsedX = ((float) this.collapsedBounds.right) - collapsedWidth;
                    break;
                default:
                    this.collapsedX = (float) this.collapsedBounds.left;
                    break;
            }
            // The old bitmap matches the old layout, so it is dropped before prepareTexture runs
            // at the size that was current before this call.
            clearTexture();
            prepareTexture(previousTextSize);
            updateInterpolation();
        }
    }

    public final void clearTexture() {
        if (this.texture != null) {
            this.texture.recycle();
            this.texture = null;
        }
    }

    /**
     * Clamps to [0, 1] and recomputes only on a real change, so repeated calls with the same value
     * do no work.
     */
    public final void setExpansionFraction(float f) {
        if (f < 0.0f) {
            f = 0.0f;
        } else if (f > 1.0f) {
            f = 1.0f;
        }
        if (f != this.expansionFraction) {
            this.expansionFraction = f;
            updateInterpolation();
        }
    }

    /**
     * Compares by identity, so any new list instance triggers a full recalculate even when its
     * colors are equal.
     */
    public final void setCollapsedTextColor(ColorStateList colorStateList) {
        if (this.collapsedTextColor != colorStateList) {
            this.collapsedTextColor = colorStateList;
            recalculate();
        }
    }

    public final void setExpandedTextColor(ColorStateList colorStateList) {
        if (this.expandedTextColor != colorStateList) {
            this.expandedTextColor = colorStateList;
            recalculate();
        }
    }
}
