/*
 * Image button that draws a subclass-supplied string centered over its drawable. Text size, color
 * and typeface come from XML attributes when given. The color is re-resolved against the drawable
 * state on every state change. onDraw puts the middle of the text box at the drawable's center,
 * shifted by a subclass baseline offset.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.opera.android.R;
import com.opera.android.custom_views.StylingImageButton;

public abstract class GlyphOverlayButton extends StylingImageButton {

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int textSize;
    private ColorStateList textColor;

    private int textSizeRes;

    public GlyphOverlayButton(Context context) {
        super(context, null);
        // This constructor reads no attributes, so the text size stays 0 and no color list is set.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public GlyphOverlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        loadAttributes(context, attrs);
    }

    public GlyphOverlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.GlyphTextOverlayButton);

        // Attribute 0 may be a dimension resource or a literal size. A resource id is kept and
        // resolved later in applyTextStyle; otherwise the pixel size is read directly and the id
        // stays 0.
        textSizeRes = a.getResourceId(0, 0);
        textSize = textSizeRes == 0
                ? a.getDimensionPixelSize(0, 0) : 0;
        textColor = a.getColorStateList(1);

        TypedArray styleArray = context.obtainStyledAttributes(attrs,
                new int[]{ android.R.attr.textStyle, android.R.attr.fontFamily });

        // The text style is -1 when the attribute is unset.
        int style = styleArray.getInt(0, -1);
        String fontFamily = styleArray.getString(1);
        styleArray.recycle();

        Typeface tf;
        // A named font family takes priority. The else branch runs only when no family was given
        // or creating it failed, and only for a positive style.
        if (fontFamily != null && (tf = Typeface.create(fontFamily, style)) != null) {
            applyTypeface(tf);
        } else if (style > 0) {
            tf = Typeface.defaultFromStyle(style);
            applyTypeface(tf);
            int tfStyle = tf != null ? tf.getStyle() : Typeface.NORMAL;
            // Style bits the resolved typeface lacks are faked. For example, BOLD_ITALIC on a
            // typeface that is only BOLD leaves ITALIC, which gives a -0.25 skew and no fake bold.
            int need = style & ~tfStyle;
            textPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
            textPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        }

        a.recycle();

        applyTextStyle();
    }

    private void applyTypeface(Typeface newTypeface) {
        // The reference check skips setting a typeface the paint already has.
        if(textPaint.getTypeface() != newTypeface) {
            textPaint.setTypeface(newTypeface);
        }
    }

    private void applyTextStyle() {
        Resources res = getResources();

        // The size resource is re-read on every call, so the size always comes from the current
        // resources.
        if(textSizeRes > 0) {
            textSize = res.getDimensionPixelSize(textSizeRes);
        }

        textPaint.setTextSize(textSize);

        if(textColor != null) {
            // White is used when the color list has no entry for the current drawable state.
            int color = textColor.getColorForState(getDrawableState(), Color.WHITE);
            textPaint.setColor(color);
        }
    }

    protected abstract String getText();

    protected float getBaselineOffset() {
        return 0f;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Keeps the text color in step with pressed, focused and similar states.
        applyTextStyle();
    }

    protected boolean updateDefaultImage() {
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Subclasses return false to draw only the image.
        if(updateDefaultImage()) {
            int contentLeft = getPaddingLeft();
            int contentTop = getPaddingTop();
            int contentWidth = getWidth() - contentLeft - getPaddingRight();
            int contentHeight = getHeight() - contentTop - getPaddingBottom();

            Drawable drawable = getDrawable();
            float baselineOffset = getBaselineOffset();

            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();

            // Centers the drawable's intrinsic box in the padded content area. For example, with
            // content 100 wide and a drawable 48 wide, left is 26 and the text x is paddingLeft +
            // 26 + 24.
            int left = Math.round((contentWidth - width) / 2f);
            int top = Math.round((contentHeight - height) / 2f);

            // Subtracting half of (descent - ascent) and then ascent puts the text box's middle at
            // the drawable's center plus baselineOffset times its height. For example, with ascent
            // -30 and descent 10, the baseline lands 10 below that point.
            canvas.drawText(getText(), contentLeft + left + width / 2f,
                    contentTop + top + height / 2f + baselineOffset * height -
                            (textPaint.descent() - textPaint.ascent()) / 2f - textPaint.ascent(),
                    textPaint);
        }
    }
}
