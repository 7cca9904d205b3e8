/*
 * Fades the end of a single-line label when its text is wider than the room it has. onDraw
 * measures the first line and, if it exceeds the content width minus the fade width, installs a
 * gradient shader that runs from opaque text color to transparent, mirrored for right-to-left
 * text. While attached, the view sits in directionalHelper's listeners; onChanged clears the
 * cached gradient and recomputes the horizontal padding.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import com.opera.android.R;

import unnamed.TextDirectionListener;
import unnamed.ViewDirectionUtils;

/**
 * View which fades out its text if it goes over an edge.
 */
public class FadingTextView extends StylingTextView implements TextDirectionListener {

    // The fading gradient

    private final float fadeWidth;
    /**
     * Built lazily in onDraw and cached; setting it to null forces a rebuild, and a text color
     * that differs from gradientTextColor also rebuilds it.
     */
    private LinearGradient fadeGradient;

    // Fade parameters

    public boolean fadeAtStart;

    // Member variables for drawing

    private final Matrix gradientMatrix = new Matrix();
    private float lineWidth;
    /**
     * Set by onTextChanged and cleared only once a layout was there to measure, so a draw with no
     * layout retries on the next draw.
     */
    private boolean textChanged;
    private int gradientTextColor;
    private Rect lineBounds = new Rect();

    public FadingTextView(Context context) {
        super(context);

        // fadeAtStart is still false at this point, so the constructors apply the padding for the
        // default end fade.
        fadeWidth = getContext().getResources().getDimension(R.dimen.timeline_text_fade_width);
        applyCompoundDrawables();
    }

    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fadeWidth = getContext().getResources().getDimension(R.dimen.timeline_text_fade_width);
        applyCompoundDrawables();
    }

    public FadingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        fadeWidth = getContext().getResources().getDimension(R.dimen.timeline_text_fade_width);
        applyCompoundDrawables();
    }

    /**
     * Sets the horizontal padding from the view's layout direction and the text direction.
     *
     * @see FadingTextView#fadeAtStart
     */
    public final void applyCompoundDrawables() {
        boolean isRtlView = ViewDirectionUtils.isRtlView(this);
        int padding = (int) getResources().getDimension(R.dimen.list_padding);
        boolean rtlNow = directionalHelper.rtl;
        int left, right;

        // With fadeAtStart, padding only goes on the view's leading side, and only when the text
        // direction matches the view direction; otherwise both sides get 0.
        if (fadeAtStart) {
            if (!isRtlView) {
                left = rtlNow != isRtlView ? 0 : padding;
                right = 0;
            } else {
                left = 0;
                right = rtlNow != isRtlView ? 0 : padding;
            }
        } else {
            // Padding goes on the left for left-to-right text and on the right for right-to-left
            // text, e.g. right-to-left text with a list padding of 16 gives setPadding(0, 0, 16,
            // 0).
            left = rtlNow ? 0 : padding;
            right = rtlNow ? padding : 0;
        }
        setPadding(left, 0, right, 0);
    }

    // Override internal hooks

    @Override
    public final void onChanged() {
        fadeGradient = null; // generate again
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            requestLayout(); // need to measure again
        }
        applyCompoundDrawables();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Stays in directionalHelper's listeners only while attached; onDetachedFromWindow removes
        // it again.
        directionalHelper.listeners.add(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        directionalHelper.listeners.remove(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int paddingLeft = getCompoundPaddingLeft();
        int paddingRight = getCompoundPaddingRight();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int scrollWidth = viewWidth - paddingLeft - paddingRight;
        final Layout layout = getLayout();
        float availableScrollX;

        if (textChanged) {
            if (layout != null) {
                lineWidth = layout.getLineWidth(0);
                textChanged = false;
            } else {
                lineWidth = 0f;
            }
        }

        boolean rtl = directionalHelper.rtl;
        if (layout != null && rtl) {
            layout.getLineBounds(0, lineBounds);
            // For right-to-left text the gradient start is placed relative to the first line's
            // right bound instead of the content width.
            availableScrollX = lineBounds.right - (scrollWidth - fadeWidth);
        } else {
            availableScrollX = scrollWidth - fadeWidth;
        }

        // No fade when the view has no area or the line fits: with scrollWidth 300 and fadeWidth
        // 40, a 250-pixel line draws plainly, while a 280-pixel line gets the gradient.
        if (scrollWidth <= 0 || viewHeight <= 0 || lineWidth <= scrollWidth - fadeWidth) {
            getPaint().setShader(null);
        } else {
            int color = getCurrentTextColor();
            if (fadeGradient == null || color != gradientTextColor) {
                int endColor, startColor;
                if (rtl) {
                    // Clearing the alpha byte keeps the hue but makes it transparent; setting it
                    // makes the other end fully opaque.
                    int transparent = color & 0x00FFFFFF;
                    startColor = transparent;
                    endColor = color | 0xFF000000;
                } else {
                    int transparent = color & 0x00FFFFFF;
                    startColor = color | 0xFF000000;
                    endColor = transparent;
                }
                fadeGradient = new LinearGradient(0, 0, fadeWidth, 0,
                        startColor, endColor, Shader.TileMode.CLAMP);
                gradientTextColor = color;
            }
            gradientMatrix.setTranslate(availableScrollX, 0); // positions the gradient at the fading edge
            fadeGradient.setLocalMatrix(gradientMatrix);
            // With a shader set, the text takes the gradient's colors; CLAMP carries the end color
            // past the ramp, so left-to-right text beyond it stays transparent.
            getPaint().setShader(fadeGradient);
        }

        super.onDraw(canvas);
    }

    // The line width is measured again on the next draw

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Only flags the line for measuring in the next onDraw.
        textChanged = true;
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
}
