/*
 * Clickable, focusable text view styled as a dropdown field. A glyph drawable is passed to
 * setCompoundDrawables2, and onDraw paints a bar along the bottom whose height and color follow
 * the focus, pressed and highlighted state. apply2 re-reads the theme's primary tint for the bar
 * and its secondary tint for the compound drawable. The constructor calls apply2 before the first
 * draw, so colorStates is set by the time onDraw needs it.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.opera.android.R;
import unnamed.BitmapUtils2;
import unnamed.ColorCompat;
import unnamed.DrawableLoader;
import unnamed.ThemeColors;
import unnamed.ViewAction;

public class SpinnerButton extends StylingTextView implements ViewAction {
    /**
     * These three sizes are read once, at construction, and control where the bar sits and how
     * thick it is.
     */
    private final int bottomInset;
    private final int idleHeight;
    private final int activeHeight;
    private final int accentColor;
    /**
     * When true, the bar uses accentColor instead of the state-dependent color.
     */
    private boolean highlighted;
    private ColorStateList colorStates;

    public SpinnerButton(final Context context) {
        this(context, null);
    }

    public SpinnerButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        setFocusable(true);

        bottomInset = getResources().getDimensionPixelSize(R.dimen.edit_text_underline_offset);
        idleHeight = getResources().getDimensionPixelSize(R.dimen.edit_text_underline_height);
        activeHeight = getResources().getDimensionPixelSize(R.dimen.edit_text_underline_focused_height);
        accentColor = ColorCompat.getColor(getContext(), R.color.edit_text_form_error);

        apply2();
        setCompoundDrawables2(null, DrawableLoader.loadDrawable(getContext(), R.string.glyph_spinner_button_5a2), true);
    }

    @Override
    public final void apply2() {
        super.apply2();

        colorStates = ThemeColors.getPrimaryTint(getContext());

        setCompoundDrawableTint(ThemeColors.getSecondaryTint(getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean isExpanded = isFocused() || isPressed();

        int left = getScrollX();
        // The bar starts bottomInset above the bottom edge and is activeHeight tall when focused
        // or pressed, idleHeight otherwise. For example, height 48, inset 8 and idle height 1 fill
        // rows 40 to 41.
        int top = getHeight() - bottomInset;
        int right = getScrollX() + getWidth();
        int bottom = top + (isExpanded ? activeHeight : idleHeight);

        int color = this.highlighted ? accentColor : colorStates.getColorForState(getDrawableState(), 0);

        // scrollX is added so the bar stays in view when the text scrolls, and the padding insets
        // it horizontally.
        BitmapUtils2.fillRect(getPaddingLeft() + left, top, right - getPaddingRight(), bottom, canvas, color);
    }
}
