/*
 * Draws a pull-to-refresh indicator: a filled wave hanging from the top edge, a layered rotating
 * spinner with a growing arc, an optional fading text line and a shadow strip. setPullProgress
 * stores a value below 4 whose integer part picks one of four keyframes and whose fraction blends
 * toward the next one, wrapping from the last back to the first. onLayout fills the keyframe
 * arrays from topOffset and dimension resources, and onDraw interpolates wave edge, wave curve and
 * spinner position from them. Colors come from the theme or a dark-theme override, and the three
 * spinner bitmaps are built once and shared statically.
 */
package com.opera.android.custom_views.swipe_to_refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;
import com.opera.android.custom_views.PullSpinner;

import unnamed.ThemeColors;
import unnamed.Interpolators2;
import unnamed.DrawableLoader;
import unnamed.RefreshSpinner;
import unnamed.RefreshViewAction;
import unnamed.ThemeColors2;
import unnamed.StringUtils;
import unnamed.ColorCompat;

public class RefreshView extends View {
    private final int spinnerSize;

    private final int spinnerSpacing;

    private final int shadowHeight;

    /**
     * Spinner top for each keyframe, indexed by the integer part of pullProgress and filled in
     * onLayout.
     */
    private final int[] spinnerOffsets = new int[4];

    /**
     * Y of the wave's side edges for each keyframe.
     */
    private final int[] waveTops = new int[4];

    /**
     * Offset of the wave curve's middle control point from its edge height; 0 makes onDraw draw a
     * straight line.
     */
    private final int[] waveControls = new int[4];

    private final Rect textBounds = new Rect();

    private final Path wavePath = new Path();

    private final Paint paint = new Paint();

    private GradientDrawable shadowDrawable;

    /**
     * setPullProgress keeps this in [0, 4), and the keyframe lookups in onDraw rely on that range.
     */
    public float pullProgress;

    /**
     * Read by onLayout to build the keyframes, so a new value moves the wave and spinner only
     * after the next layout pass.
     */
    public int topOffset;

    private int tintColor;

    private final int textColor;

    private String text = "";

    /**
     * When null, onDraw paints the text fully opaque.
     */
    private ValueAnimator textAnimator;

    private boolean darkTheme;


    public RefreshView(Context context) {
        this(context, null, 0);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        spinnerSize = getResources().getDimensionPixelSize(R.dimen.refresh_spinner_size);
        spinnerSpacing = getResources().getDimensionPixelSize(R.dimen.pull_to_refresh_spacing);
        shadowHeight = getResources().getDimensionPixelSize(R.dimen.refresh_shadow_height);
        textColor = ColorCompat.getColor(getContext(), R.color.white);

        updateColors();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimension(R.dimen.refresh_text_size));

        ThemeColors.tagView(this, new RefreshViewAction(this));
        // Stays hidden until setPullProgress gets a positive value.
        setVisibility(GONE);
    }

    public static void refreshColors(RefreshView view) {
        view.updateColors();
    }

    private void updateColors() {
        // The light theme tint is derived from the primary dark color and a black with alpha 31;
        // the dark theme uses a fixed resource color.
        tintColor = darkTheme
                ? ColorCompat.getColor(getContext(), R.color.pull_to_refresh_dark_theme)
                : ThemeColors2.compositeOver(
                          ThemeColors.getPrimaryDarkColor(),
                          Color.argb(
                                  31,
                                  0, 0, 0
                          )
          );

        // Two tint variants with alpha arguments 0x80 and 0, laid top to bottom, so the shadow
        // fades downward.
        int[] colors = {
                ThemeColors2.withAlpha(tintColor, 0x80),
                ThemeColors2.withAlpha(tintColor, 0)
        };
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);

        spinner.setColor(tintColor);
        invalidate();
    }

    public final int getRefreshHeight() {
        return getResources().getDimensionPixelSize(R.dimen.refresh_height);
    }

    /**
     * Field initializers run right after the super constructor call, so this is set before the
     * constructor body calls updateColors, which colors it.
     */
    public RefreshSpinner spinner = new RefreshSpinner(getContext());

    public final void setPullProgress(float progress) {
        // Values of 4 or more wrap to 0 and hide the view: 4.2 becomes 0 and sets GONE, while 3.9
        // stays and is drawn.
        this.pullProgress = progress >= 4 ? 0 : progress;

        if (pullProgress > 0) {
            setVisibility(VISIBLE);
            invalidate();
        } else {
            setVisibility(GONE);
        }
    }

    public final void showText(String text, int duration, int delay) {
        // Repeating the current text returns early and leaves any running fade untouched.
        if (this.text.equals(text)) return;

        this.text = StringUtils.nullToEmpty(text);
        invalidate();

        // With no duration and no delay, the animator is dropped so the text shows at full alpha
        // at once; otherwise alpha runs linearly from 0 to 255 after the delay, redrawing on every
        // frame.
        if (duration <= 0 && delay <= 0) {
            if (textAnimator != null) {
                textAnimator.cancel();
                textAnimator = null;
            }
        } else {
            textAnimator = ValueAnimator.ofInt(0, 0xff);
            textAnimator.setInterpolator(Interpolators2.linear);
            textAnimator.setDuration(duration);
            textAnimator.setStartDelay(delay);
            textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    invalidate();
                }
            });
            textAnimator.start();
        }
    }

    public final void setDarkTheme(boolean darkTheme) {
        if (this.darkTheme == darkTheme) return;

        this.darkTheme = darkTheme;
        updateColors();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pullProgress <= 0) return;

        // wave animation

        int waveIndex = (int) pullProgress;
        float f = pullProgress - waveIndex;
        int nextWaveIndex = (waveIndex + 1) % 4;
        int waveTop = waveTops[waveIndex];
        int nextWaveTop = waveTops[nextWaveIndex];
        int waveControl = waveControls[waveIndex];
        int nextWaveControl = waveControls[nextWaveIndex];
        int spinnerOffset = spinnerOffsets[waveIndex];
        int nextSpinnerOffset = spinnerOffsets[nextWaveIndex];

        int width = getWidth();

        // Rotation only advances while progress is at most 1, reaching 270 degrees at 1; past that
        // it keeps its last value.
        if (pullProgress <= 1) {
            spinner.rotation = pullProgress * 0.75f * 360;
        }

        // Linear blend: tops 100 and 200 with f 0.25 give a wave edge at 125.
        int waveCenter = (int) (waveTop + (nextWaveTop - (float) waveTop) * f);
        int waveEnd = (int) (waveControl + (nextWaveControl - (float) waveControl) * f) + waveCenter;
        wavePath.reset();
        wavePath.moveTo(0, 0);
        wavePath.lineTo(0, waveCenter);
        // Equal values mean a zero control offset, so a line replaces the curve.
        if (waveEnd == waveCenter) {
            wavePath.lineTo(width, waveCenter);
        } else {
            wavePath.quadTo(width / 2, waveEnd, width, waveCenter);
        }
        wavePath.lineTo(width, 0);
        wavePath.close();
        paint.setColor(this.tintColor);
        canvas.drawPath(wavePath, paint);

        // The spinner box is spinnerSize wide and spinnerSpacing tall, so the text baseline
        // reference sits just below it.
        int spinnerLeft = width / 2 - spinnerSize / 2;
        int spinnerTop = (int) (spinnerOffset + f * (nextSpinnerOffset - spinnerOffset));
        int textY = spinnerTop + spinnerSpacing;

        canvas.save();
        {
            canvas.translate(spinnerLeft, spinnerTop);

            Context context = getContext();
            // Full opacity only at exactly 1.0; every other progress draws the two moving layers
            // at 153.
            int alpha = (pullProgress == 1.0f) ? 255 : 153;
            // The three bitmaps are static and built together on the first draw of any instance,
            // so the null check on one covers all three.
            if (RefreshSpinner.reverseLayer == null) {
                Canvas layerCanvas = new Canvas();
                RefreshSpinner.reverseLayer = RefreshSpinner.renderToBitmap(layerCanvas,
                        DrawableLoader.load(context, R.string.glyph_refresh_view_4bd));
                RefreshSpinner.baseLayer = RefreshSpinner.renderToBitmap(layerCanvas,
                        DrawableLoader.load(context, R.string.glyph_refresh_view_4be));
                RefreshSpinner.tiltedLayer = RefreshSpinner.renderToBitmap(layerCanvas,
                        DrawableLoader.load(context, R.string.glyph_refresh_view_4bf));
            }
            spinner.drawLayer(canvas, RefreshSpinner.baseLayer, spinnerSize, spinnerSpacing,
                    spinner.rotation, 0, 0, 255);
            spinner.drawLayer(canvas, RefreshSpinner.reverseLayer, spinnerSize, spinnerSpacing,
                    -spinner.rotation, spinner.reverseOffsetX, -spinner.reverseOffsetY, alpha);
            spinner.drawLayer(canvas, RefreshSpinner.tiltedLayer, spinnerSize, spinnerSpacing,
                    22.5f + -spinner.rotation * 1.5f, -spinner.tiltedOffsetX, -spinner.tiltedOffsetY, alpha);
            int centerX = spinnerSize / 2;
            int centerY = spinnerSpacing / 2;
            canvas.drawCircle(centerX, centerY, RefreshSpinner.baseLayer.getWidth() / 4, spinner.centerPaint);
            int halfArc = spinner.arcSize / 2;
            int arcLeft = centerX - halfArc;
            int arcTop = centerY - halfArc;
            spinner.arc.setGeometry(arcLeft, arcTop, arcLeft + spinner.arcSize, arcTop + spinner.arcSize,
                    spinner.arcSize, 0.0625f * spinner.arcSize, 0.44f);

            // the arc appears between 160 and 270 degrees of rotation, then keeps turning
            float arcStart;
            float arcFraction;
            if (spinner.rotation < 160) {
                arcStart = 0;
                arcFraction = 0;
            } else if (spinner.rotation < 270) {
                arcFraction = (spinner.rotation - 160) / 110;
                arcStart = 180 + (arcFraction - 1) * 270;
            } else {
                arcStart = 180 + spinner.rotation - 270;
                arcFraction = 1;
            }
            spinner.arc.drawFrame(canvas, PullSpinner.arcStartAngle(arcFraction) + arcStart, arcFraction,
                    0.75f * arcFraction, true, 255);
        }
        canvas.restore();

        if (!TextUtils.isEmpty(text)) {
            int textAlpha = 0xff;
            if (textAnimator != null) {
                // During the start delay the value is still 0, so the text stays invisible; once
                // the animator has finished, isStarted is false and dropping it makes later frames
                // opaque.
                Object animatedValue = textAnimator.getAnimatedValue();
                textAlpha = animatedValue == null ? 0 : (int) animatedValue;
                if (!textAnimator.isStarted()) {
                    textAnimator = null;
                }
            }

            paint.setColor(ThemeColors2.withAlpha(textColor, textAlpha));
            paint.getTextBounds(text, 0, text.length(), textBounds);
            float textX = (width - textBounds.width()) / 2f;
            // textBounds.top is negative for glyphs above the baseline, so this centers the glyph
            // box vertically on textY, then nudges it down 1 px.
            float textPaintY = textY - textBounds.top - textBounds.height() / 2f;
            textPaintY += 1;
            canvas.drawText(text, textX, textPaintY, paint);
        }

        // The shadow covers the middle half of the width just below topOffset, and only while
        // progress lies between 0.15 and 3.75.
        if (pullProgress > 0.15f && pullProgress < 3.75f) {
            shadowDrawable.setBounds(
                    (int) (width / 4f), topOffset,
                    (int) (3 * width / 4f), topOffset + shadowHeight
            );
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Recomputed on every layout from topOffset, which must be set first.
        Resources res = getResources();
        int layer2Offset = topOffset;
        int layer4Offset = topOffset + res.getDimensionPixelSize(R.dimen.refresh_height_optimum);
        // Keyframe 0 puts the spinner a full refresh height above topOffset, keyframe 1 at
        // topOffset, and keyframes 2 and 3 lifted from there by the settling and done amounts.
        spinnerOffsets[0] = topOffset - getRefreshHeight();
        spinnerOffsets[1] = layer2Offset;
        spinnerOffsets[2] = layer2Offset - res.getDimensionPixelSize(R.dimen.refresh_spinner_lift_settling);
        spinnerOffsets[3] = layer2Offset - res.getDimensionPixelSize(R.dimen.refresh_spinner_lift_done);

        // The wave starts flat at topOffset, drops to the optimum height, rises by the bulge at
        // keyframe 2 and returns at keyframe 3; the control offsets bow it down, then up, then
        // flatten it.
        waveTops[0] = topOffset;
        waveTops[1] = layer4Offset;
        waveTops[2] = layer4Offset - res.getDimensionPixelSize(R.dimen.refresh_wave_bulge);
        waveTops[3] = layer4Offset;
        waveControls[0] = 0;
        waveControls[1] = res.getDimensionPixelSize(R.dimen.refresh_shadow_height_half);
        waveControls[2] = -res.getDimensionPixelSize(R.dimen.refresh_controller_offset);
        waveControls[3] = 0;
    }

    /**
     * Background color calls are ignored; the view paints only its own shapes.
     */
    @Override
    public void setBackgroundColor(int color) {
    }

}
