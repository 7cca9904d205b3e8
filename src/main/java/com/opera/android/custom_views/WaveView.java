/*
 * Draws a water level as a background bitmap, an optional overlay, two scrolling wave tiles at the
 * current level and a foreground bitmap. init starts a WaveDrawableLoader that fills fields
 * through the static setters and clears loadTask when done; until then onMeasure keeps the bitmaps
 * null and onDraw draws nothing. onMeasure fits the intrinsic size into the requested space and
 * optional screen percentages, then scales the light or dark wave drawable and the background to
 * that size. The level comes from levelAnimator, and the wave height from waveAnimator during a
 * change or from a five-second sine cycle otherwise; onDraw keeps invalidating while the level
 * moves or is between 0 and 1.
 */
package com.opera.android.custom_views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.opera.android.R;

import unnamed.AsyncTaskHelper;
import unnamed.ValueConsumer;
import unnamed.ColorCompat;
import unnamed.FpsCounter;
import unnamed.Interpolators2;
import unnamed.ScreenUtil;
import unnamed.WaveDrawableLoader;

/**
 * An UI element that shows two waving layers of water
 * on a background with the current level indicated by
 * the height of the water.
 */
public class WaveView extends View {

    /**
     * The unscaled light or dark wave drawable that the foreground bitmap and the overlay size are
     * derived from.
     */
    private BitmapDrawable sourceDrawable;
    private BitmapDrawable backgroundBitmap;
    private BitmapDrawable foregroundBitmap;
    private BitmapDrawable waveTile;

    private final Paint fillPaint = new Paint();
    private final Rect clipRect = new Rect();

    private Drawable backgroundDrawable;
    private Drawable lightOverlay;
    private Drawable darkOverlay;
    private Drawable overlay;

    /**
     * Last target level passed to setLevel or setLevelAnimated, used to ignore decreases that are
     * not forced.
     */
    private float currentLevel;

    /**
     * Base time of the idle sine cycle in getWaveOffset; setLevelAnimated sets it to when the wave
     * animation ends.
     */
    private long animationStartTime;

    private final ValueAnimator levelAnimator = new ValueAnimator();
    private final ValueAnimator waveAnimator = new ValueAnimator();

    /**
     * Caps as a percentage of screen width and height; 0 means no cap.
     */
    private int widthPercent;
    private int heightPercent;

    private int intrinsicWidth;
    private int intrinsicHeight;

    private int overlayHeight;

    private int lightThreshold;

    private int lightWaveResId;
    private int darkWaveResId;

    /**
     * Width of one wave tile; the horizontal scroll wraps every two tile widths.
     */
    private int tileWidth;

    /**
     * Size the current bitmaps were built for; 0 means none are built, so the next measure with a
     * real size rebuilds them.
     */
    private int scaledWidth;
    private int scaledHeight;

    private FpsCounter traceLogger;

    private boolean drawn;

    /**
     * Non-null only while the loader runs; onMeasure builds no bitmaps during that time.
     */
    WaveDrawableLoader loadTask;

    public WaveView(Context context) {
        super(context);
        init(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    // Accessors used by the drawable loader task
    public static int getLightWaveResId(WaveView view) {
        return view.lightWaveResId;
    }

    /**
     * Each setter returns the value it stored.
     */
    public static int setTileWidth(WaveView view, int tileWidth) {
        view.tileWidth = tileWidth;
        return tileWidth;
    }

    public static BitmapDrawable setWaveTile(WaveView view, BitmapDrawable waveTile) {
        view.waveTile = waveTile;
        return waveTile;
    }

    public static Drawable setBackgroundLayer(WaveView view, Drawable backgroundDrawable) {
        view.backgroundDrawable = backgroundDrawable;
        return backgroundDrawable;
    }

    public static int getDarkWaveResId(WaveView view) {
        return view.darkWaveResId;
    }

    public static int setOverlayHeight(WaveView view, int overlayHeight) {
        view.overlayHeight = overlayHeight;
        return overlayHeight;
    }

    public static BitmapDrawable setSourceDrawable(WaveView view, BitmapDrawable sourceDrawable) {
        view.sourceDrawable = sourceDrawable;
        return sourceDrawable;
    }

    public static Drawable setLightOverlay(WaveView view, Drawable lightOverlay) {
        view.lightOverlay = lightOverlay;
        return lightOverlay;
    }

    public static int setLightThreshold(WaveView view, int lightThreshold) {
        view.lightThreshold = lightThreshold;
        return lightThreshold;
    }

    public static Drawable setDarkOverlay(WaveView view, Drawable darkOverlay) {
        view.darkOverlay = darkOverlay;
        return darkOverlay;
    }

    public static int setIntrinsicWidth(WaveView view, int intrinsicWidth) {
        view.intrinsicWidth = intrinsicWidth;
        return intrinsicWidth;
    }

    public static int setIntrinsicHeight(WaveView view, int intrinsicHeight) {
        view.intrinsicHeight = intrinsicHeight;
        return intrinsicHeight;
    }

    private static void startAnimator(ValueAnimator animator, float[] values, int duration, boolean reverse) {
        // Cancelling first lets the new values replace a run already in progress.
        animator.cancel();
        animator.setFloatValues(values);
        animator.setDuration(duration);
        // When an animation was already running, decelerate is used so the new run starts moving
        // at once; otherwise it eases in and out.
        animator.setInterpolator(reverse ? Interpolators2.decelerate : Interpolators2.accelerateDecelerate);
        animator.start();
    }

    private void init(Context context, AttributeSet attrs) {
        this.fillPaint.setColor(ColorCompat.getColor(context, R.color.main_bg));

        this.lightWaveResId = R.drawable.wave_light;
        this.darkWaveResId = R.drawable.wave_dark;

        // Without attributes no loader runs and the intrinsic size stays 0, so onMeasure measures
        // 0 by 0 and onDraw draws nothing.
        if (attrs == null)
            return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        this.widthPercent = a.getInt(0, this.widthPercent);
        this.heightPercent = a.getInt(1, this.heightPercent);

        this.loadTask = new WaveDrawableLoader(this, context, a, new ValueConsumer<Boolean>() {
            @Override
            public final void accept(Boolean done) {
                // The TypedArray is recycled only after the loader is done with it; when done is
                // false a new layout is requested so onMeasure can build the bitmaps.
                a.recycle();
                WaveView.this.loadTask = null;
                if (!done) {
                    WaveView.this.requestLayout();
                }
            }
        });
        AsyncTaskHelper.executeSafely(this.loadTask, new Void[0]);
    }

    private BitmapDrawable scaleBitmapDrawable(BitmapDrawable source, int width, int height) {
        // A source already at the target size is returned as is, avoiding a bitmap copy.
        if (source.getIntrinsicWidth() == width && source.getIntrinsicHeight() == height)
            return source;

        Bitmap bitmap = Bitmap.createScaledBitmap(source.getBitmap(), width, height, true);
        return new BitmapDrawable(getResources(), bitmap);
    }

    public final float getLevel() {
        Object value = levelAnimator.getAnimatedValue();
        // Before any level is set the animator has no value, so the level reads as 0.
        return value == null ? 0 : (float)value;
    }

    public final void setLevel(float level) {
        ValueAnimator animator = this.levelAnimator;
        animator.cancel();
        // With a single value, end() jumps the animated value straight to level, so getLevel
        // returns it at once.
        animator.setFloatValues(level);
        animator.end();

        this.waveAnimator.cancel();
        // The wave animation stops and the idle sine cycle restarts from now.
        this.animationStartTime = AnimationUtils.currentAnimationTimeMillis();

        invalidate();
        this.currentLevel = level;
    }

    public final void setLevelAnimated(float level, int duration, boolean force) {
        //Only update the level if it increased (unless specified otherwise)
        if (this.currentLevel > level && !force) {
            return;
        }

        float currentLevel = getLevel();
        float stepHeight = getWaveOffset();

        // A running level animation means the new one continues mid-motion, so both animators use
        // the decelerate interpolator.
        boolean rewind = this.levelAnimator.isRunning();

        startAnimator(this.levelAnimator, new float[] { currentLevel, level }, duration, rewind);
        // The wave peak grows with the rise, e.g. 0.1 to 0.2 gives 0.5, a rise of 0.3 or more is
        // capped at 1, and small rises get at least 0.25; the wave goes from its current height to
        // that peak and settles at 0.25.
        float step = Math.max(0.25f, Math.min(1, (level - currentLevel) * 5f));
        startAnimator(
                this.waveAnimator,
                new float[]{ stepHeight, step, 0.25f },
                duration,
                rewind);

        long delay = AnimationUtils.currentAnimationTimeMillis() + duration;
        // The sine cycle starts when the animation ends, where it gives 0.25, matching the
        // animator's last value so the height does not jump.
        this.animationStartTime = delay;

        invalidate();
        this.currentLevel = level;
    }

    private float getWaveOffset() {
        if (this.waveAnimator.isRunning())
            return (float)this.waveAnimator.getAnimatedValue();

        // The cycle lasts 5000 ms and moves from 0.25 down to 0.05 and back, e.g. 2500 ms in gives
        // 0.25 - 0.2 = 0.05.
        long offset = AnimationUtils.currentAnimationTimeMillis() - this.animationStartTime;
        long offsetInCycle = offset % 5000;
        double pow = (int)offsetInCycle / 5000.0;

        return 0.25f - 0.2f * (float)Math.sin(Math.PI * pow);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.backgroundBitmap == null || this.foregroundBitmap == null)
            return;

        if (FpsCounter.enabled) {
            if (this.traceLogger == null) {
                this.traceLogger = new FpsCounter("WaveView", this);
            }
            this.traceLogger.recordFrame();
        }

        float level = getLevel();

        int safeOffset = this.overlayHeight / 2;

        float waveHeight = getWaveOffset();
        int end = getHeight();
        // Level 0 puts the water top safeOffset below the bottom edge; for a 400 px view, a 40 px
        // tile, level 0.5 and safeOffset 10, top is 400 - 220 + 10 = 190 and a 0.25 wave height
        // gives waveBottom 190 - 2 = 188.
        int top = end - (int)((this.waveTile.getIntrinsicHeight() + end) * level) + safeOffset;
        int waveBottom = top - (int)(safeOffset * waveHeight);

        canvas.drawBitmap(this.backgroundBitmap.getBitmap(), 0, 0, null);

        if (this.overlay != null) {
            this.overlay.draw(canvas);
        }

        //tileWidth * 2 == one full rotation
        int move = (int)((long)(AnimationUtils.currentAnimationTimeMillis() * 0.3) % (tileWidth * 2));

        {
            // Mirrored tile: with tile width 100 and move 30 it spans 70 to 170 next to the plain
            // tile at -30 to 70; at move 130 they trade places, spanning -30 to 70 and 70 to 170.
            int disp = -move + 2 * tileWidth;
            int x = disp - tileWidth;
            if (x < this.scaledWidth || disp >= 0) {
                int state = canvas.save();
                // Translating to the right edge before scaling X by -1 draws the flipped tile back
                // over its intended span; the Y scale squashes the tile to the current wave
                // height.
                canvas.translate(x + tileWidth, waveBottom);
                canvas.scale(-1, waveHeight);
                canvas.drawBitmap(this.waveTile.getBitmap(), 0, 0, null);
                canvas.restoreToCount(state);
            }
        }

        {
            int diff = -move;
            // Past one tile width the plain tile wraps to the right of the mirrored one.
            if (move >= tileWidth) {
                diff += 2 * tileWidth;
            }

            int right = diff + tileWidth;
            if (diff < this.scaledWidth || right >= 0) {
                int state = canvas.save();
                canvas.translate(diff, waveBottom);
                canvas.scale(1, waveHeight);
                canvas.drawBitmap(this.waveTile.getBitmap(), 0, 0, null);
                canvas.restoreToCount(state);
            }
        }

        if (waveBottom > 0) {
            // Everything above the wave is painted in the main background color, covering the
            // background bitmap there.
            this.clipRect.set(0, 0, getWidth(), waveBottom);
            canvas.drawRect(this.clipRect, this.fillPaint);
        }

        // The foreground is drawn last so it covers the water and waves.
        canvas.drawBitmap(this.foregroundBitmap.getBitmap(), 0, 0, null);

        // Drawing stops only when no level animation runs and the level is exactly 0 or 1 or
        // outside that range.
        if (levelAnimator.isRunning() || (level > 0 && level < 1)) {
            invalidate();
        }

        this.drawn = true;
    }

    @Override
    public void setVisibility(int visibility) {
        // Redraws when shown again, since the animation loop stops requesting frames while the
        // view is not drawn.
        if (visibility == View.VISIBLE)
            invalidate();

        super.setVisibility(visibility);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getLayoutParams();
        // An unspecified mode is treated as no limit.
        int requestedWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int requestedHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);

        // For example 50 percent of a 1080 px wide screen caps the width at 540.
        if (this.widthPercent > 0) {
            //Limit width by a percentage of display width
            requestedWidth = Math.min(
                    this.widthPercent * ScreenUtil.getWidth() / 100, requestedWidth);
        }

        if (this.heightPercent > 0) {
            //Limit height by a percentage of display height
            requestedHeight = Math.min(
                    this.heightPercent * ScreenUtil.getHeight() / 100, requestedHeight);
        }

        int desiredWidth = this.intrinsicWidth;
        int desiredHeight = this.intrinsicHeight;

        //Scale to fit requested dimensions if necessary,
        //while retaining base pixel aspect ratio
        if (requestedWidth < desiredWidth || requestedHeight < desiredHeight) {
            // One factor keeps the aspect ratio, e.g. 400 by 300 fitted into 200 by 300 scales by
            // 0.5 to 200 by 150; the compound assignment truncates to int.
            float factor = Math.min((float)requestedWidth / desiredWidth, (float)requestedHeight / desiredHeight);
            desiredWidth *= factor;
            desiredHeight *= factor;
        }

        // Bitmaps are only rebuilt when the size changes.
        boolean sizeChanged = desiredWidth != this.scaledWidth || desiredHeight != this.scaledHeight;

        if (!sizeChanged) {
            setMeasuredDimension(desiredWidth, desiredHeight);
            return;
        }

        // While loading or at zero size the bitmaps and scaled size are cleared, so a later
        // measure sees a change and builds them.
        if (this.loadTask != null || desiredWidth <= 0 || desiredHeight <= 0) {
            this.backgroundBitmap = null;
            this.foregroundBitmap = null;
            this.scaledWidth = 0;
            this.scaledHeight = 0;
            setMeasuredDimension(desiredWidth, desiredHeight);
            return;
        }

        // Sizes up to lightThreshold use the light wave drawable and the light overlay; wider ones
        // use the dark ones.
        boolean useLightOverlay = desiredWidth <= this.lightThreshold;

        if (useLightOverlay) {
            this.sourceDrawable = (BitmapDrawable)ColorCompat.getDrawable(getContext(), this.lightWaveResId);
        }
        else {
            this.sourceDrawable = (BitmapDrawable)ColorCompat.getDrawable(getContext(), this.darkWaveResId);
        }
        this.foregroundBitmap = scaleBitmapDrawable(this.sourceDrawable, desiredWidth, desiredHeight);
        // Bitmap backgrounds are scaled; other drawables are rendered into a new bitmap of the
        // target size.
        if (this.backgroundDrawable instanceof BitmapDrawable) {
            this.backgroundBitmap = scaleBitmapDrawable(
                    (BitmapDrawable) this.backgroundDrawable, desiredWidth, desiredHeight);
        }
        else if (this.backgroundBitmap == null || this.backgroundBitmap.getIntrinsicWidth() != desiredWidth || this.backgroundBitmap.getIntrinsicHeight() != desiredHeight) {
            Bitmap bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            this.backgroundDrawable.setBounds(0, 0, desiredWidth, desiredHeight);
            this.backgroundDrawable.draw(c);

            this.backgroundBitmap = new BitmapDrawable(getResources(), bitmap);
        }

        if (this.lightOverlay != null) {
            this.overlay = useLightOverlay ? this.lightOverlay : this.darkOverlay;

            // The overlay is scaled by the same ratio as the wave drawable, e.g. a 100 px overlay
            // with a 400 px source at 200 px gives 50; multiplying before dividing limits integer
            // rounding.
            int overlayWidth = overlay.getIntrinsicWidth() * desiredWidth / sourceDrawable.getIntrinsicWidth();
            int overlayHeight = overlay.getIntrinsicHeight() * desiredHeight / sourceDrawable.getIntrinsicHeight();

            overlay.setBounds(0, 0, overlayWidth, overlayHeight);
        }

        // Recording the size lets the next measure at the same size skip rebuilding.
        this.scaledWidth = desiredWidth;
        this.scaledHeight = desiredHeight;

        setMeasuredDimension(desiredWidth, desiredHeight);
    }
}
