/*
 * A text view that swaps its start and end compound drawables by layout direction and tints all
 * four compound drawables from the current drawable state. It adds RTL, checked, dark theme and
 * landscape states, and can send touches on a compound drawable to a listener. The constructor
 * loads the drawables from attributes but leaves the left and right slots to
 * applyCompoundDrawables, which runs from onDirectionChanged or setCompoundDrawables2 and records
 * the direction it used. Direction changes also reapply margins and padding and refresh gravity
 * through the directional helper, which is refreshed again on every text change.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.opera.android.R;

import unnamed.AnchorPosition;
import unnamed.DirectionHelper;
import unnamed.DirectionHost;
import unnamed.DrawableLoader;
import unnamed.DrawableTouchHelper;
import unnamed.EventBus;
import unnamed.GravityAware;
import unnamed.MarginPaddingHelper;
import unnamed.RtlGravityHelper;
import unnamed.TintHelper;
import unnamed.ThemeColors;
import unnamed.CheckableView;
import unnamed.ViewAction;
import unnamed.ViewClickEvent;
import unnamed.ViewDirectionUtils;

/**
 * A {@link TextView} that tints its compound drawables and places its start/end
 * drawables according to the layout direction.
 *
 * @see TextView
 */

@SuppressLint("AppCompatCustomView")
public class StylingTextView extends TextView implements ViewAction, CheckableView, DirectionHost, GravityAware<StylingTextView> {

    /**
     * draw passes slot indices 0 to 3 to this helper, one per compound drawable slot.
     */
    private final TintHelper drawableHelper = TintHelper.create(this, 4);
    private boolean checked;

    // Layout direction the start/end drawables were last applied for.
    private int layoutDirection = -1;

    private DirectionHelper styleHelper;

    private MarginPaddingHelper layerHelper;

    public Drawable startDrawable;
    private Drawable endDrawable;

    public final DrawableTouchHelper touchHelper = DrawableTouchHelper.create(this);

    final RtlGravityHelper<StylingTextView> directionalHelper = RtlGravityHelper.create(this);

    public StylingTextView(Context context) {
        this(context, null);
    }

    public StylingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StylingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        styleHelper = new DirectionHelper(context, this, attrs);

        // Without attributes nothing more is read: layerHelper stays null and no start or end
        // drawable is set, and onDirectionChanged checks for both.
        if (attrs == null) return;

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StylingTextView);
        drawableHelper.setTintFromAttributes(a, 0);
        a.recycle();

        // Load the gravity mode
        final TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.DirectionalText);
        directionalHelper.mode = b.getInteger(0, directionalHelper.mode);
        b.recycle();

        // Load custom layered drawables
        final TypedArray c = context.obtainStyledAttributes(attrs, R.styleable.LayoutDirection);

        // The left and right ids are stored as the start and end drawables, so they swap sides in
        // RTL.
        int leftDrawableResId = c.getResourceId(9, 0);
        int rightDrawableResId = c.getResourceId(10, 0);
        int topDrawableResId = c.getResourceId(11, 0);
        int bottomDrawableResId = c.getResourceId(12, 0);

        startDrawable = leftDrawableResId != 0 ? DrawableLoader.loadDrawable(context, leftDrawableResId) : null;
        endDrawable = rightDrawableResId != 0 ? DrawableLoader.loadDrawable(context, rightDrawableResId) : null;
        Drawable topDrawable = topDrawableResId != 0 ? DrawableLoader.loadDrawable(context, topDrawableResId) : null;
        Drawable bottomDrawable = bottomDrawableResId != 0 ? DrawableLoader.loadDrawable(context, bottomDrawableResId) : null;

        if (topDrawable != null || bottomDrawable != null) { // left/right ones will be set in applyCompoundDrawables callback
            setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, bottomDrawable);
        }

        c.recycle();

        // Bounds are needed because setCompoundDrawables uses each drawable's bounds as they are,
        // unlike the WithIntrinsicBounds variant.
        ensureBounds(startDrawable);
        ensureBounds(endDrawable);

        layerHelper = MarginPaddingHelper.fromAttributes(context, attrs);
    }

    private static void ensureBounds(Drawable drawable) {
        // Only empty bounds are filled with the intrinsic size, so bounds a caller already set are
        // kept.
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    private void applyCompoundDrawables() {
        final int direction = ViewDirectionUtils.getViewDirection(this);
        final Drawable[] originalDrawables = getCompoundDrawables();
        // Right-to-left: the end drawable goes on the left and the start drawable on the right.
        // Top and bottom are kept.
        this.setCompoundDrawables(
                direction == View.LAYOUT_DIRECTION_RTL ? endDrawable : startDrawable,
                originalDrawables[1],
                direction == View.LAYOUT_DIRECTION_RTL ? startDrawable : endDrawable,
                originalDrawables[3]);

        // Recording the direction lets onDirectionChanged skip the swap when an LTR view is told
        // about the same direction again.
        layoutDirection = direction;
    }

    public final void setCompoundDrawableTint(ColorStateList color) {
        drawableHelper.setTintList(color);
    }

    /**
     * With checkBound false, the caller must have set the bounds, because setCompoundDrawables
     * draws with them as they are.
     */
    public final void setCompoundDrawables2(Drawable start, Drawable end, boolean checkBound) {
        startDrawable = start;
        endDrawable = end;
        if (checkBound) {
            ensureBounds(startDrawable);
            ensureBounds(endDrawable);
        }
        applyCompoundDrawables();
    }

    @Override
    public final void onDirectionChanged(boolean rtl) {
        final int direction = ViewDirectionUtils.getViewDirection(this);

        // The swap is reapplied when there is a start or end drawable and either the view is RTL
        // or the direction differs from the last one applied. The first call always differs from
        // -1, and an RTL view reapplies every time.
        if ((startDrawable != null || endDrawable != null) && (rtl || direction != layoutDirection)) {
            applyCompoundDrawables();
        }

        if (layerHelper != null) {
            layerHelper.applyToView(this);
        }

        refreshDrawableState();
        directionalHelper.refresh();
    }

    public final void setGravityRelative(int gravity) {
        // The gravity passes through the directional helper before it is set.
        setGravity(directionalHelper.adjustGravity(gravity));
    }

    @Override
    public final void setChecked2(boolean state) {
        if (this.checked != state) {
            this.checked = state;
            refreshDrawableState();
        }
    }

    @Override
    public final void setGravity2(int gravity) {
        setGravity(gravity);
    }

    @Override
    public final boolean isRtl() {
        return ViewDirectionUtils.isRtlView(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = false;
        // With a listener set, a drawable the helper already tracks gets the event first. If none
        // is tracked afterwards, the compound drawables are tried in slot order until one handles
        // the touch. While a drawable is tracked, every event except ACTION_UP is consumed. On
        // ACTION_UP, the listener's onAction result decides. Anything not handled goes to super.
        if (touchHelper.touchListener != null) {
            if (touchHelper.hasDrawable()) {
                touchHelper.handleTouch(event, touchHelper.drawable, touchHelper.drawablePosition);
            }
            if (!touchHelper.hasDrawable()) {
                // look for a compound drawable under the touch
                final Drawable[] drawables = touchHelper.textView.getCompoundDrawables();
                for (int i = 0; i < drawables.length; i++) {
                    Drawable drawable = drawables[i];
                    // Entry i of AnchorPosition.all() is paired with compound slot i, in
                    // getCompoundDrawables order: left, top, right, bottom.
                    int position = AnchorPosition.all()[i];
                    if (drawable != null && touchHelper.handleTouch(event, drawable, position)) {
                        break;
                    }
                }
            }
            if (touchHelper.hasDrawable()) {
                handled = event.getAction() != MotionEvent.ACTION_UP
                        || touchHelper.touchListener.onAction(touchHelper.drawablePosition);
            }
        }
        if (!handled) return super.dispatchTouchEvent(event);
        return true;
    }

    @SuppressLint("WrongCall")
    @Override
    public void draw(Canvas canvas) {
        final Drawable[] drawables = getCompoundDrawables();
        // The state is read once and applied to every slot, so all four drawables are tinted for
        // the same state.
        final int[] state = drawableHelper.view.getDrawableState();
        for (int i = 0; i < drawables.length; i++) {
            Drawable drawable = drawables[i];
            if (drawable != null) {
                drawableHelper.applyTintWithState(state, i, drawable);
            }
        }
        super.draw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // TextView's constructor can change the drawable state before this class's final field is
        // set, so it may still be null here.
        if (drawableHelper != null) {
            drawableHelper.refreshState();
        }
    }

    @Override
    public final DirectionHelper getDirectionHelper() {
        return styleHelper;
    }

    @Override
    public final DirectionHost getParentHost() {
        return ViewDirectionUtils.findDirectionHost(this);
    }

    @Override
    public void apply2() {
        refreshDrawableState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        styleHelper.invalidate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The helper is reset and the state rebuilt, so the landscape state and the tints follow
        // the new configuration.
        drawableHelper.reset();
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        boolean rtl = ViewDirectionUtils.isRtlView(this);
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        int count = 0;
        // Each flag adds one slot, and the merge steps below must use the same conditions. For
        // example, a checked RTL view asks super for extraSpace + 2. Unlike the image view, the
        // dark theme check also runs in the layout editor.
        if (rtl) count += rtlStateSet.length;
        if (checked) count += checkedStateSet.length;
        if (ThemeColors.isDarkTheme()) count += featureStateSet.length;
        if (isLandscape) count += landscapeStateSet.length;

        final int[] drawableState = super.onCreateDrawableState(extraSpace + count);

        int[] mergeState = drawableState;
        if (rtl) mergeState = mergeDrawableStates(mergeState, rtlStateSet);
        if (checked) mergeState = mergeDrawableStates(mergeState, checkedStateSet);
        if (ThemeColors.isDarkTheme()) mergeState = mergeDrawableStates(mergeState, featureStateSet);
        if (isLandscape) return mergeDrawableStates(mergeState, landscapeStateSet);
        return mergeState;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView's constructor can set text before this field is initialized, so the helper may
        // still be null here.
        if (directionalHelper != null) {
            directionalHelper.refresh();
        }
    }

    @Override
    public boolean performClick() {
        boolean result = super.performClick();

        // The event is posted only when super reports that a click listener ran.
        if (result) {
            EventBus.post(new ViewClickEvent(this));
        }

        return result;
    }

    // An array of states for checked item.
    private static final int[] checkedStateSet = {R.attr.state_active};
    private static final int[] rtlStateSet = {R.attr.state_rtl};
    private static final int[] featureStateSet = {R.attr.state_dark_theme};
    private static final int[] landscapeStateSet = {R.attr.state_landscape};
}
