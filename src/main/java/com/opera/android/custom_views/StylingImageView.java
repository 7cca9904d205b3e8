/*
 * An image view that tints its image and background drawables and adds drawable states for RTL
 * direction, the private/checked flag, a custom pressed flag, dark theme and landscape. The
 * constructor reads styled attributes. On each state change, onCreateDrawableState merges those
 * flags, drawableStateChanged lets both tint helpers see them, and draw applies the tints just
 * before painting. The view can also load a default image while attached and not gone, and draw a
 * small red dot beside the image. It draws the image at whole-pixel offsets and posts click and
 * long-click events to the event bus.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.opera.android.R;

import unnamed.CheckableView;
import unnamed.ColorCompat;
import unnamed.DirectionHelper;
import unnamed.DirectionHost;
import unnamed.DrawableLoader;
import unnamed.EventBus;
import unnamed.MarginPaddingHelper;
import unnamed.ScreenUtil;
import unnamed.TintHelper;
import unnamed.ThemeColors;
import unnamed.ViewAction;
import unnamed.ViewClickEvent;
import unnamed.ViewDirectionUtils;
import unnamed.ViewLongClickEvent;

/**
 * An {@link android.widget.ImageView} that tints its background and image drawables
 * and adds direction, private, theme and orientation drawable states.
 *
 * @see android.widget.ImageView
 */
@SuppressLint("AppCompatCustomView")
public class StylingImageView extends ImageView implements ViewAction, CheckableView, DirectionHost {
    /**
     * Converted from 4 dp to pixels once, when the class loads; used when the attributes give no
     * circle radius.
     */
    private static final float defaultCircleRadius = ScreenUtil.dpToPx(4f);

    private DirectionHelper styleHelper;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * When true and an image is set, onDraw paints a dot of circleRadius at the right edge of a
     * horizontally centered image.
     */
    public boolean drawCircle;
    private float circleRadius;

    private final TintHelper imageHelper = TintHelper.create(this, 1);
    private final TintHelper backgroundHelper = TintHelper.create(this, 1);
    private MarginPaddingHelper drawableHelper;

    /**
     * Resource id used when the view has no image; 0 means none.
     */
    private int defaultImageResId;

    /**
     * Read from attributes; when true, the custom pressed state is always part of the drawable
     * state.
     */
    private boolean customState;

    /**
     * True between attach and detach; updateDefaultImage loads the default image only while this
     * holds.
     */
    protected boolean attached;

    /** Whether the view is drawn emphasized (for example while its feature has news). */
    protected boolean highlighted;

    /**
     * Read from the Private styleable and changed by setChecked2; while true, the active state is
     * merged in.
     */
    boolean privateState;

    /**
     * Reused buffer for the 3x3 image matrix, allocated on the first draw that has an image.
     */
    private float[] matrixValues;

    public StylingImageView(Context context) {
        this(context, null);
    }

    public StylingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StylingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        circlePaint.setColor(ColorCompat.getColor(getContext(), R.color.theme_red_primary));

        styleHelper = new DirectionHelper(context, this, attrs);

        drawableHelper = MarginPaddingHelper.fromAttributes(context, attrs);

        // Indices 0 and 1 feed the background and image tint helpers, 2 is the default image, 3
        // the source, 4 the custom state, 5 enabled, 6 and 7 the dot flag and radius.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StylingImageView);
        imageHelper.setTintFromAttributes(a, 1);
        backgroundHelper.setTintFromAttributes(a, 0);
        defaultImageResId = a.getResourceId(2, 0);
        customState = a.getBoolean(4, false);

        drawCircle = a.getBoolean(6, false);
        circleRadius = a.getDimension(7, defaultCircleRadius);

        Drawable src = null;
        final int srcResId = a.getResourceId(3, 0);

        setEnabled(a.getBoolean(5, true));
        a.recycle();

        // get private
        final TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.Private);
        privateState = b.getBoolean(0, false);
        b.recycle();

        // The source is loaded through DrawableLoader only when an id was given; with 0 the image
        // stays as the superclass set it.
        if (srcResId != 0) {
            src = DrawableLoader.loadDrawable(getContext(), srcResId);
            setImageDrawable(src);
        }
    }

    private void updateDefaultImage() {
        // All four checks must pass: for example, setting any image or making the view GONE stops
        // the default from loading, and a detached view waits until onAttachedToWindow.
        if (defaultImageResId != 0 && getDrawable() == null && attached && getVisibility() != View.GONE) {
            setImageResource(defaultImageResId);
        }
    }

    public final void setTintList(final ColorStateList color) {
        imageHelper.setTintList(color);
    }

    @Override
    public final void onDirectionChanged(boolean rtl) {
        // Margins and padding are reapplied for the new direction, and the drawable state is
        // refreshed so the RTL state follows.
        if (drawableHelper != null) {
            drawableHelper.applyToView(this);
        }

        refreshDrawableState();
    }

    @Override
    public void setChecked2(boolean state) {
        if (state != privateState) {
            privateState = state;
            refreshDrawableState();
        }
    }

    public final void setTintColor(int color) {
        // A single empty state set matches every state, so the image is tinted this color whether
        // pressed, checked or not.
        int[][] states = {new int[]{}};
        int[] colors = {color};
        setTintList(new ColorStateList(states, colors));
    }

    @Override
    @SuppressLint("WrongCall")
    public void draw(Canvas canvas) {
        Drawable imageDrawable = getDrawable();
        imageHelper.applyTintToDrawable(imageDrawable);

        Drawable bgDrawable = getBackground();
        backgroundHelper.applyTintToDrawable(bgDrawable);

        super.draw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        Drawable drawable = getDrawable();

        // Store the original image drawable dimensions.
        int w = 0;
        int h = 0;
        if (drawable != null) {
            w = drawable.getIntrinsicWidth();
            h = drawable.getIntrinsicHeight();
        }

        super.drawableStateChanged();
        imageHelper.refreshState();
        backgroundHelper.refreshState();

        if (drawable != null) {
            // if the Drawable intrinsic width/height changed while the state was changing,
            // reset the image drawable to ensure it is properly redrawn.
            if (w != drawable.getIntrinsicWidth() || h != drawable.getIntrinsicHeight()) {
                // Setting null first forces ImageView to take the drawable again and update its
                // size; setting the same drawable twice in a row is ignored by ImageView.
                setImageDrawable(null);
                setImageDrawable(drawable);
            }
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

    public void onReset() {
        resetHelpers();
    }

    public void setHighlighted(boolean highlighted) {
        // Refresh and redraw happen only on a real change; this class does not merge the
        // highlighted flag into its drawable state.
        if (this.highlighted != highlighted) {
            this.highlighted = highlighted;
            refreshDrawableState();
            invalidate();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        styleHelper.invalidate();

        // The flag is set before updateDefaultImage, which loads nothing unless the view is
        // attached.
        attached = true;
        updateDefaultImage();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        imageHelper.reset();
        backgroundHelper.reset();
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Each flag below adds one slot to count, and the merge steps must use the same conditions
        // or mergeDrawableStates runs out of room. For example, an RTL view in dark theme and
        // landscape asks super for extraSpace + 3. The dark theme check is skipped in the layout
        // editor.
        boolean rtl = ViewDirectionUtils.isRtlView(this);
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        int count = 0;
        if (rtl) count += rtlStateSet.length;
        if (privateState) count += checkedStateSet.length;
        if (customState) count += pressedStateSet.length;
        if (!isInEditMode() && ThemeColors.isDarkTheme()) count += featureStateSet.length;
        if (isLandscape) count += landscapeStateSet.length;

        final int[] drawableState = super.onCreateDrawableState(extraSpace + count);

        int[] mergeState = drawableState;
        if (rtl) mergeState = mergeDrawableStates(mergeState, rtlStateSet);
        if (privateState) mergeState = mergeDrawableStates(mergeState, checkedStateSet);
        if (customState) mergeState = mergeDrawableStates(mergeState, pressedStateSet);
        if (!isInEditMode() && ThemeColors.isDarkTheme()) mergeState = mergeDrawableStates(mergeState, featureStateSet);
        // Landscape is merged last, so its result can be returned directly.
        if (isLandscape) return mergeDrawableStates(mergeState, landscapeStateSet);
        return mergeState;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        attached = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean needRestore = false;
        Drawable drawable = getDrawable();

        if (drawable != null) {
            if (matrixValues == null) {
                matrixValues = new float[9];
            }
            getImageMatrix().getValues(matrixValues);
            // Only the fractional part of the translation is undone. For example, MTRANS_X 10.6
            // truncates to 10, giving transX 0.6 and a shift of -0.6, so the image lands on 10.0.
            // For -3.4 it truncates to -3, giving -0.4 and a shift of +0.4, so the image lands on
            // -3.0.
            final float transX = matrixValues[Matrix.MTRANS_X] - (int) matrixValues[Matrix.MTRANS_X];
            final float transY = matrixValues[Matrix.MTRANS_Y] - (int) matrixValues[Matrix.MTRANS_Y];

            if (transX != 0f || transY != 0f) {
                canvas.save();
                canvas.translate(-transX, -transY);
                needRestore = true;
            }
        }

        super.onDraw(canvas);

        if (needRestore) {
            // The canvas is restored before the dot is drawn, so the dot is not shifted.
            canvas.restore();
        }

        if (drawCircle && drawable != null) {
            int saved = canvas.save();
            int centerX = getWidth() / 2;
            int intrinsicWidth = drawable.getIntrinsicWidth();
            // The dot center sits half the image width right of the view center and half the image
            // height down. For a 200 px wide view and a 48 by 48 image, that is (124, 24).
            canvas.translate(centerX + intrinsicWidth / 2, drawable.getIntrinsicHeight() / 2);
            canvas.drawCircle(0, 0, circleRadius, circlePaint);
            canvas.restoreToCount(saved);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A final field is null only while the ImageView constructor is still running, which can
        // trigger this callback before the fields are set.
        if (imageHelper != null) {
            updateDefaultImage();
        }
    }

    /**
     * Drops the shown image; subclasses also drop what they load for it.
     */
    public void recycle() {
        // The default image is not loaded here, because updateDefaultImage runs only on attach and
        // visibility changes.
        setImageDrawable(null);
    }

    protected void resetHelpers() {
        // Both tint helpers drop the drawables they hold; onReset calls this.
        backgroundHelper.clearDrawables();
        imageHelper.clearDrawables();
    }

    @Override
    public boolean performClick() {
        // The event is posted only when super reports that a click listener ran.
        boolean result = super.performClick();

        if (result) {
            EventBus.post(new ViewClickEvent(this));
        }

        return result;
    }

    @Override
    public boolean performLongClick() {
        boolean result = super.performLongClick();

        if (result) {
            // The event is posted only when super reports that the long click was handled.
            EventBus.post(new ViewLongClickEvent(this));
        }
        return result;
    }

    @Override
    @SuppressLint("ResourceType")
    public void setImageResource(int resId) {
        // Glyph resources go through DrawableLoader; any other resource id falls back to
        // ImageView's own loading.
        if (DrawableLoader.isGlyphResource(getResources(), resId)) {
            setImageDrawable(DrawableLoader.loadDrawable(getContext(), resId));
        }
        else {
            super.setImageResource(resId);
        }
    }

    // An array of states for checked item.
    private static final int[] checkedStateSet = {R.attr.state_active};
    private static final int[] featureStateSet = {R.attr.state_dark_theme};
    private static final int[] rtlStateSet = {R.attr.state_rtl};
    private static final int[] landscapeStateSet = {R.attr.state_landscape};
    private static final int[] pressedStateSet = new int[] {R.attr.state_custom_pressed};
}
