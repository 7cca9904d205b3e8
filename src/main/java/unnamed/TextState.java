/*
 * Holds the text, typeface, size, colour and padding of a text drawable, and derives its layout in
 * updateMetrics. The text's ink bounds plus padding give the drawable's width and height, and
 * textBounds is moved to where the ink sits inside that box. Drawables built by newDrawable share
 * one instance until one of them is mutated. Callers that change size, colour or alpha must call
 * updateMetrics afterwards so the paint and layout follow.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public final class TextState extends Drawable.ConstantState {
    public final String text;

    public int width;
    public int height;
    public int alpha;

    /**
     * Per-side overrides; a side left at Integer.MIN_VALUE uses the padding measured from the
     * text.
     */
    public final Rect paddingOverride;
    public final Rect paddingRect;
    public final TextPaint textPaint;
    public final Rect textBounds;
    public final Typeface typeface;
    public int squareMode;
    public final float density;
    public float textSize;
    public final float scale;
    public int textColor;
    public final boolean stateful;
    /**
     * The ink bounds' left and top before they are moved into the padded box; draw subtracts them
     * to place the baseline.
     */
    public int offsetX;
    public int offsetY;

    private TextState(TextState state) {
        // A copy gets its own rects and paint, filled from the source's fields, and is then
        // measured again.
        this(state.text, state.typeface, state.textSize, state.scale, state.textColor, state.stateful, state.paddingOverride, state.squareMode, state.density, state.textPaint);
    }

    TextState(TextState state, byte unused) {
        this(state);
    }

    TextState(String text, Typeface typeface, float textSize, float scale, int textColor, boolean stateful, Rect paddingOverride, int squareMode) {
        this(text, typeface, textSize, scale, textColor, stateful, paddingOverride, squareMode, 1.0F, null);
    }

    private TextState(String text, Typeface typeface, float textSize, float scale, int textColor, boolean stateful, Rect paddingOverride, int squareMode, float density, Paint paint) {
        this.alpha = 255;
        this.paddingOverride = TintableDrawable.newInvalidRect();
        this.paddingRect = new Rect();
        this.textPaint = new TextPaint();
        this.textBounds = new Rect();
        this.text = text;
        this.typeface = typeface;
        this.density = density;
        this.textSize = textSize;
        this.scale = scale;
        this.textColor = textColor;
        this.stateful = stateful;
        // Copied into this object's own rect, so later changes to the caller's rect have no effect
        // here.
        this.paddingOverride.set(paddingOverride);
        this.squareMode = squareMode;
        if (paint != null) {
            this.textPaint.set(paint);
        }
        updateMetrics();
    }

    // Integer.MIN_VALUE marks a side without an override
    private static int pickDimension(int override, int original) {
        return override != Integer.MIN_VALUE ? override : original;
    }

    final void updateMetrics() {
        int textWidth;
        int textHeight;
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextSize(this.textSize * this.density);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(ThemeColors2.withAlpha(this.textColor, this.alpha));
        this.textPaint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
        textWidth = (int) Math.ceil((double) this.textPaint.measureText(this.text));
        textHeight = (int) Math.ceil((double) (this.textSize * this.density));
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        this.offsetX = this.textBounds.left;
        this.offsetY = this.textBounds.top;
        // Distance from the ascent line down to the top of the ink; ascent -18.5 and ink top -15
        // give floor(3.5) = 3.
        int capHeight = (int) Math.floor(-(fontMetrics.ascent - ((float) this.textBounds.top)));
        this.paddingRect.left = pickDimension(this.paddingOverride.left, this.textBounds.left);
        this.paddingRect.top = pickDimension(this.paddingOverride.top, capHeight);
        this.paddingRect.right = pickDimension(this.paddingOverride.right, textWidth - this.textBounds.right);
        this.paddingRect.bottom = pickDimension(this.paddingOverride.bottom, (textHeight - capHeight) - this.textBounds.height());
        // Without overrides, width reduces to ceil(measureText) and height to ceil(textSize *
        // density). Example: ink (1, -15, 31, 0), advance 32.4 and text height 20 give padding 1,
        // 3, 2, 2, a 33 x 20 box and textBounds (1, 3, 31, 18).
        this.width = (this.textBounds.width() + this.paddingRect.left) + this.paddingRect.right;
        this.height = (this.textBounds.height() + this.paddingRect.top) + this.paddingRect.bottom;
        this.textBounds.set(this.paddingRect.left, this.paddingRect.top, this.paddingRect.left + this.textBounds.width(), this.paddingRect.top + this.textBounds.height());
        // A non-zero squareMode makes the box square on its longer side and centres the text; 40 x
        // 30 becomes 40 x 40, with textBounds shifted down by 5.
        if (this.squareMode != 0) {
            textHeight = Math.max(this.width, this.height);
            this.textBounds.offset((textHeight - this.width) / 2, (textHeight - this.height) / 2);
            this.height = textHeight;
            this.width = textHeight;
        }
    }

    public final int getChangingConfigurations() {
        return 0;
    }

    /**
     * The new drawable holds this same instance rather than a copy.
     */
    public final Drawable newDrawable() {
        return new TintableDrawable(this);
    }
}
