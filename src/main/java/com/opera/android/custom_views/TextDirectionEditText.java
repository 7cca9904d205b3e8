/*
 * Makes an EditText follow the layout direction of the nearest DirectionHost ancestor. On attach
 * it joins that host's DirectionHelper listeners, and each onDirectionChanged call places the
 * start and end drawables on the correct sides, reapplies theme margins and padding, refreshes
 * drawable state, reapplies gravity and updates horizontal scrolling. onDraw can add an underline
 * whose color comes from an XML color state list or from the theme's primary tint. A dark-theme
 * drawable state is added while ThemeColors reports a dark theme, and accessibility reports the
 * hint when the text is empty.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.opera.android.R;

import unnamed.BitmapUtils2;
import unnamed.ColorCompat;
import unnamed.DirectionHelper;
import unnamed.DirectionHost;
import unnamed.DirectionListener;
import unnamed.DrawableLoader;
import unnamed.GravityAware;
import unnamed.MarginPaddingHelper;
import unnamed.RtlGravityHelper;
import unnamed.ThemeColors;
import unnamed.ViewAction;
import unnamed.ViewDirectionUtils;

@SuppressLint("AppCompatCustomView")
public class TextDirectionEditText extends EditText
    implements ViewAction, DirectionListener, GravityAware<TextDirectionEditText> {

    /**
     * Appended to the drawable state only while the dark theme is active, so drawables can select
     * dark variants.
     */
    private static final int[] extraDrawableState = new int[] {R.attr.state_dark_theme};

    private DirectionHelper attachHelper;

    /**
     * Field initializers run after the superclass constructor, which is why onTextChanged checks
     * this helper for null.
     */
    private final RtlGravityHelper<TextDirectionEditText> directionHelper = RtlGravityHelper.create(this);

    /**
     * Direction used for the last start and end drawable swap, compared in onDirectionChanged to
     * skip needless swaps.
     */
    private int lastLayoutDirection = View.LAYOUT_DIRECTION_LTR;

    private Drawable startDrawable;
    private Drawable endDrawable;

    /**
     * Resources are available here because the superclass constructor has finished before field
     * initializers run.
     */
    private final int underlineOffset = getResources().getDimensionPixelSize(R.dimen.edit_text_underline_offset);
    private final int underlineHeight = getResources().getDimensionPixelSize(R.dimen.edit_text_underline_height);
    private final int underlineFocusedHeight = getResources().getDimensionPixelSize(R.dimen.edit_text_underline_focused_height);
    /**
     * Used in onDraw instead of the color state list when useFixedUnderlineColor is set.
     */
    private final int underlineFocusedColor = ColorCompat.getColor(getContext(), R.color.edit_text_form_error);

    private MarginPaddingHelper themeHelper;

    private ColorStateList underlineColors;

    private boolean showUnderline;

    /**
     * Set when the XML supplies underline colors; it stops initColors from replacing them with the
     * theme tint on later theme updates.
     */
    private boolean hasCustomColor;

    private boolean useFixedUnderlineColor;

    public TextDirectionEditText(Context context) {
        super(context);
        // Runs before readAttributes, so the theme tint is always set first and an XML color list
        // can then override it.
        initColors();
        readAttributes(context, null);
    }

    public TextDirectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
        readAttributes(context, attrs);
    }

    public TextDirectionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors();
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes the defaults stay, no drawables are loaded and themeHelper stays
        // null, so onDirectionChanged skips margin and padding.
        if (attrs == null) {
            return;
        }

        TypedArray textDirAttrs = context.obtainStyledAttributes(attrs, R.styleable.DirectionalText);
        this.directionHelper.mode = textDirAttrs.getInteger(0, this.directionHelper.mode);
        textDirAttrs.recycle();

        textDirAttrs = context.obtainStyledAttributes(attrs, R.styleable.OperaTheme);
        this.showUnderline = textDirAttrs.getBoolean(1, this.showUnderline);
        textDirAttrs.recycle();

        textDirAttrs = context.obtainStyledAttributes(attrs, R.styleable.LayoutDirection);
        int startResId = textDirAttrs.getResourceId(9, 0);
        int endResId = textDirAttrs.getResourceId(10, 0);
        int topResId = textDirAttrs.getResourceId(11, 0);
        int bottomResId = textDirAttrs.getResourceId(12, 0);

        // A resource id of 0 means the attribute was not given, which leaves the drawable null.
        this.startDrawable = startResId == 0 ? null : DrawableLoader.getDrawable(context, startResId);
        this.endDrawable = endResId == 0 ? null : DrawableLoader.getDrawable(context, endResId);

        Drawable topDrawable = topResId == 0 ? null : DrawableLoader.getDrawable(context, topResId);
        Drawable bottomDrawable = bottomResId == 0 ? null : DrawableLoader.getDrawable(context, bottomResId);

        // Top and bottom drawables are fixed here; start and end drawables are only placed on the
        // left or right later in onDirectionChanged.
        if (topDrawable != null || bottomDrawable != null) {
            setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, bottomDrawable);
        }

        // setCompoundDrawables, used in onDirectionChanged, does not set bounds itself, so the
        // start and end drawables get their intrinsic size here.
        setDrawableBounds(this.startDrawable);
        setDrawableBounds(this.endDrawable);
        textDirAttrs.recycle();

        textDirAttrs = context.obtainStyledAttributes(attrs, R.styleable.TextDirectionEditText);
        if (textDirAttrs.hasValue(0)) {
            this.underlineColors = textDirAttrs.getColorStateList(0);
            this.hasCustomColor = true;
        }
        textDirAttrs.recycle();

        this.themeHelper = MarginPaddingHelper.fromAttributes(context, attrs);
    }

    private static void setDrawableBounds(Drawable drawable) {
        if (drawable != null) {
            // Bounds already set are kept; only empty bounds are replaced.
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
    }

    private void updateHorizontalScrolling() {
        // Multi-line fields are left alone.
        if ((getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0)
            return;

        // Gravity.END also passes this test because it contains the RIGHT bits.
        boolean alignRight = (getGravity() & Gravity.RIGHT) == Gravity.RIGHT;
        // For example empty text with right gravity turns horizontal scrolling off, while any text
        // or any other gravity turns it on.
        if (!TextUtils.isEmpty(getText()) || !alignRight) {
            setHorizontallyScrolling(true);
        }
        else {
            setHorizontallyScrolling(false);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If no host is found, attachHelper stays null and isRtl returns false.
        DirectionHost host = ViewDirectionUtils.findDirectionHost(this);
        if (host != null) {
            this.attachHelper = host.getDirectionHelper();
            this.attachHelper.invalidate();
            this.attachHelper.listeners.add(this);
            // When the host already knows its direction, the view applies it at once, passing true
            // so the drawables are placed even if the direction did not change.
            if (this.attachHelper.resolved) {
                onDirectionChanged(true);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attachHelper != null) {
            // Clearing the helper stops direction callbacks and makes isRtl report false while
            // detached.
            attachHelper.listeners.remove(this);
            attachHelper = null;
        }
    }

    @Override
    public final void onDirectionChanged(boolean attached) {
        int direction = ViewDirectionUtils.getViewDirection(this);
        // Drawables are moved only when start or end drawables exist and the call is forced or the
        // direction differs from the last swap.
        if ((this.startDrawable != null || this.endDrawable != null) &&
            (attached || direction != this.lastLayoutDirection)) {

            int currentDirection = ViewDirectionUtils.getViewDirection(this);

            Drawable[] drawables = getCompoundDrawables();

            // In RTL the end drawable goes on the left and the start drawable on the right;
            // indices 1 and 3 keep the current top and bottom drawables.
            setCompoundDrawables(
                currentDirection == View.LAYOUT_DIRECTION_RTL ? this.endDrawable : this.startDrawable,
                drawables[1],
                currentDirection == View.LAYOUT_DIRECTION_RTL ? this.startDrawable : this.endDrawable,
                drawables[3]
                );

            this.lastLayoutDirection = currentDirection;
        }

        if (this.themeHelper != null)
            this.themeHelper.applyToView(this);

        // Rebuilds the drawable state so the dark-theme state and the underline color match the
        // current theme.
        refreshDrawableState();

        directionHelper.applyGravity();
        updateHorizontalScrolling();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // May be called from the superclass constructor before field initialization
        if (this.directionHelper != null) {
            this.directionHelper.refresh();
        }
        updateHorizontalScrolling();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves room for the extra state so mergeDrawableStates can copy it into the array the
        // superclass returns.
        extraSpace += (ThemeColors.isDarkTheme() ? extraDrawableState.length : 0);
        int[] drawableState = super.onCreateDrawableState(extraSpace);
        return ThemeColors.isDarkTheme() ? mergeDrawableStates(drawableState, extraDrawableState)
                                         : drawableState;
    }

    /**
     * Re-reads the theme on update; initColors only changes the underline colors when no XML
     * colors were given.
     */
    @Override
    public final void apply2() {
        refreshDrawableState();
        initColors();
    }

    private void initColors() {
        if (!this.hasCustomColor) {
            this.underlineColors = ThemeColors.getPrimaryTint(getContext());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.showUnderline) {
            // Pressed or focused fields use the focused underline height.
            boolean focused = isFocused() || isPressed();
            int offsetX = getScrollX();
            // The underline starts underlineOffset above the bottom edge, e.g. a 100 px tall view
            // with an 8 px offset and a 2 px focused height fills rows 92 to 94; adding getScrollX
            // keeps it in view while the text scrolls sideways.
            int offsetY = getHeight() - this.underlineOffset;
            int height = focused ? this.underlineFocusedHeight : this.underlineHeight;
            int color = this.useFixedUnderlineColor ?
                    this.underlineFocusedColor :
                    this.underlineColors.getColorForState(getDrawableState(), 0);

            BitmapUtils2.fillRect(
                    getPaddingLeft() + offsetX,
                    offsetY,
                    offsetX + getWidth() - getPaddingRight(),
                    offsetY + height,
                    canvas,
                    color);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);

        // An empty field reports its hint so accessibility services still have text to read.
        info.setText(TextUtils.isEmpty(getText()) ? getHint() : getText());
    }

    @Override
    public final void setGravity2(int i) {
        setGravity(i);
    }

    @Override
    public final boolean isRtl() {
        // False whenever the view is not attached to a direction host.
        return attachHelper != null && attachHelper.isRtl();
    }
}
