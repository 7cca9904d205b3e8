/*
 * Bottom sheet that opens and closes with slide animations loaded from resources. Both animations
 * share one endAction field, which holds the Runnable the base class passed in, and onAnimationEnd
 * runs it. Layout attributes give an optional pixel cap and a ratio of screen height, and
 * onMeasure applies both to the measure specs it passes on.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.opera.android.R;

public abstract class BottomSheet extends BaseBottomSheet implements Animation.AnimationListener {
    protected int animDuration;
    private Animation openAnimation, closeAnimation;
    private float heightRatio;
    private Runnable endAction;
    /**
     * Large default, so onMeasure changes the width only once the attribute sets a positive cap.
     */
    protected int maxHeight = Integer.MAX_VALUE / 2;

    /**
     * Reads no attributes, so animDuration and heightRatio stay zero here.
     */
    public BottomSheet(Context context) {
        super(context);
    }

    public BottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomSheet);

        // Index 0 is a pixel size and index 1 a ratio; the defaults -1 and 1.0 leave both caps
        // unchanged.
        int viewportMaxHeight = typedArray.getDimensionPixelSize(0, -1);
        float viewportMaxHeightRatio = typedArray.getFloat(1, 1.f);

        if (viewportMaxHeight > 0) {
            maxHeight = Math.min(maxHeight, viewportMaxHeight);
        }

        // The ratio is held in 0..1, so 1.5 becomes 1, which turns off the height cap in
        // onMeasure.
        heightRatio = MathUtils.clamp(viewportMaxHeightRatio, 0.f, 1.f);

        typedArray.recycle();

        animDuration = context.getResources().getInteger(R.integer.bottom_sheet_duration);

        ViewUtils4
                .setElevation((View) this, (float) context.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_elevation));
    }

    @Override
    public void startOpen(Runnable endAction) {
        // Replaces any pending end action; onAnimationEnd runs the latest one once.
        this.endAction = endAction;
        openAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_show_from_bottom);
        openAnimation.setAnimationListener(this);
        openAnimation.setDuration(animDuration);
        openAnimation.setInterpolator(new SoftEaseInterpolator(0.7f));

        startAnimation(openAnimation);
    }

    @Override
    public void startClose(Runnable endAction) {
        this.endAction = endAction;

        closeAnimation = loadCloseAnimation();
        closeAnimation.setAnimationListener(this);
        closeAnimation.setDuration(animDuration);
        closeAnimation.setInterpolator(new SoftEaseInterpolator(0.35f));

        startAnimation(closeAnimation);
    }

    @Override
    public void reset() {
        // The listener is removed before cancel, so the cancelled open animation does not run its
        // OPEN end action; the base reset then sets OPEN directly.
        endAction = null;

        if (openAnimation != null) {
            openAnimation.setAnimationListener(null);
            openAnimation.cancel();
            openAnimation = null;
        }

        super.reset();
    }

    public Animation loadCloseAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popup_hide_to_bottom);
    }

    @Override
    protected final void layoutContent() {
        dimmer.show(this, getDuration(), animDuration);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs the end action for whichever animation finished, then clears it.
        endAction.run();
        endAction = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Calls hideSheet before detaching, so an open or opening sheet takes its close path.
        hideSheet();
        super.onDetachedFromWindow();
    }

    // maxHeight caps the width; heightRatio caps the height as a share of the screen height
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (maxHeight < widthSize) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode);
        }

        if (heightRatio < 1.f) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Example: with a screen height of 2000 and a ratio of 0.4 the cap is 800, so a 1200
            // px spec becomes 800 and keeps its mode.
            heightSize = Math.min(heightSize, (int) (ScreenUtil.getHeight() * heightRatio));

            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, mode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
