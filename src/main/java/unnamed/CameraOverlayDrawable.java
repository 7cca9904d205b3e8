/*
 * Draws a camera overlay onto a Canvas in one of three states: plain black when drawEnabled is
 * false, a black fade while the animated value is above 0 or still moving, or else a control
 * layer. The control layer has a top bar with up to two icons and a round shutter button.
 * setTargetValue drives the fade. Drawing writes each control's touch area into its
 * OverlayButtonState, so hit tests use the bounds from the last draw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.opera.android.custom_views.GenericCameraView.Overlay;

public final class CameraOverlayDrawable extends FrameBorderDrawer {
    public final Overlay overlay;
    /**
     * Touch state for the three controls; drawContent writes their bounds.
     */
    public final OverlayButtonState shutterButton;
    public final OverlayButtonState rightIconButton;
    public final OverlayButtonState leftIconButton;
    /**
     * Icons indexed by FlashMode ordinal; every slot must be filled, because the constructor reads
     * each icon's width.
     */
    public final Drawable[] modeIcons;
    public boolean touchEnabled;
    public boolean drawEnabled;
    /**
     * Icon drawn in the second bar slot; it must be set before drawing while rightIconButton is
     * visible.
     */
    public Drawable autoIcon;
    private final ValueAnimator animator;
    private final RectF arcBounds;
    private final RectF overlayBounds;
    private final RectF clipBounds;
    /**
     * Widest mode icon. The second slot reserves this width, so the slot does not shift when the
     * icon changes.
     */
    private final int maxIconWidth;
    private final Drawable leadingIcon;
    private final int iconPadding;
    private final float maxRadius;
    /**
     * Fade level the animator moves toward; setting the same value again does nothing.
     */
    private float targetValue;

    public CameraOverlayDrawable(Overlay overlay) {
        this.animator = new ValueAnimator();
        this.arcBounds = new RectF();
        this.overlayBounds = new RectF();
        this.clipBounds = new RectF();
        this.shutterButton = new OverlayButtonState(R.id.opera_camera_button);
        this.rightIconButton = new OverlayButtonState(R.id.opera_camera_change_button);
        this.leftIconButton = new OverlayButtonState(R.id.opera_camera_mode_button);
        this.modeIcons = new Drawable[FlashMode.values().length];
        this.overlay = overlay;
        this.fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Leaves the animator stopped and holding 0, so the overlay starts with no fade.
        this.animator.setFloatValues(0.0f);
        this.animator.cancel();

        Context context = overlay.getContext();
        this.modeIcons[FlashMode.Off.ordinal()] = DrawableLoader.getDrawable(context, R.string.glyph_camera_overlay_drawable_511);
        this.modeIcons[FlashMode.Auto.ordinal()] = DrawableLoader.getDrawable(context, R.string.glyph_camera_overlay_drawable_510);
        this.modeIcons[FlashMode.On.ordinal()] = DrawableLoader.getDrawable(context, R.string.glyph_camera_overlay_drawable_512);

        int widest = 0;
        for (Drawable drawable : this.modeIcons) {
            widest = Math.max(widest, drawable.getIntrinsicWidth());
        }
        this.maxIconWidth = widest;
        this.leadingIcon = DrawableLoader.getDrawable(context, R.string.glyph_camera_overlay_drawable_5ab);
        this.iconPadding = this.overlay.getResources().getDimensionPixelSize(R.dimen.camera_overlay_icon_padding);
        // Caps the shutter radius at three quarters of the shutter size dimension.
        this.maxRadius = 0.75f * context.getResources().getDimension(R.dimen.camera_overlay_shutter_size);
    }

    private float getAnimatedValue() {
        return (Float) this.animator.getAnimatedValue();
    }

    /**
     * Animates from the current value, not from the old target, so a reversal midway carries on
     * smoothly. Duration is 150 ms per unit of distance: 0 to 1 takes 150 ms, and 0.6 to 1 takes
     * 60 ms.
     */
    public final void setTargetValue(float newValue) {
        if (newValue != this.targetValue) {
            this.targetValue = newValue;
            float animatedValue = getAnimatedValue();
            this.animator.cancel();
            this.animator.setFloatValues(animatedValue, this.targetValue);
            this.animator.setDuration((long) (Math.abs(this.targetValue - animatedValue) * 150.0f));
            this.animator.start();
            this.overlay.invalidate();
        }
    }

    @Override
    public final void drawContent(Canvas canvas, Rect rect) {
        int width = this.overlay.getWidth();
        int height = this.overlay.getHeight();
        if (this.drawEnabled) {
            float animatedValue = getAnimatedValue();
            // While fading, only the dim layer is drawn and the controls are skipped. The alpha is
            // the value times 255, so 0.5 gives 127. Each frame invalidates again until the
            // animator stops.
            if (animatedValue > 0.0f || this.animator.isRunning()) {
                if (animatedValue > 0.0f) {
                    this.fillPaint.setColor(Color.argb((int) (animatedValue * 255.0f), 0, 0, 0));
                    canvas.drawRect(0.0f, 0.0f, (float) width, (float) height, this.fillPaint);
                }
                if (this.animator.isRunning()) {
                    this.overlay.invalidate();
                }
                return;
            }
            this.overlayBounds.set(0.0f, 0.0f, (float) width, (float) height);
            this.clipBounds.set(rect);
            RectF rectF = this.overlayBounds;
            RectF clip = this.clipBounds;
            float width2 = rectF.width();
            float height2 = rectF.height();
            // Bar height comes from the leading icon alone, plus padding above and below.
            int barHeight = this.leadingIcon.getIntrinsicHeight() + this.iconPadding * 2;
            if (this.leftIconButton.visible || this.rightIconButton.visible) {
                this.fillPaint.setColor(Integer.MIN_VALUE);
                canvas.drawRect(rectF.left, rectF.top, rectF.right, barHeight + rectF.top, this.fillPaint);
                boolean rtl = ViewDirectionUtils.isRtlView(this.overlay);
                // Icons are laid out from the trailing edge towards the leading edge
                int direction;
                int edge;
                if (rtl) {
                    direction = -1;
                    edge = (int) rectF.left;
                } else {
                    direction = 1;
                    edge = (int) rectF.right;
                }
                float centerY = rectF.top + barHeight / 2.0f;
                // LTR example: right edge 1080, padding 24 and a 48 px icon give iconLeft 1008,
                // and move the edge to 984 for the next icon. In RTL the icon starts one padding
                // past the left edge, and the edge moves past its width and padding.
                if (this.leftIconButton.visible) {
                    int intrinsicWidth = this.leadingIcon.getIntrinsicWidth();
                    int intrinsicHeight = this.leadingIcon.getIntrinsicHeight();
                    int iconLeft = edge - this.iconPadding * direction;
                    if (!rtl) {
                        iconLeft -= direction * intrinsicWidth;
                    }
                    int iconTop = (int) (centerY - intrinsicHeight / 2.0f);
                    this.leadingIcon.setBounds(iconLeft, iconTop, iconLeft + intrinsicWidth, intrinsicHeight + iconTop);
                    edge = (rtl ? iconLeft - intrinsicWidth * direction : iconLeft) - this.iconPadding * direction;
                    this.leadingIcon.draw(canvas);
                    this.leftIconButton.bounds.set(this.leadingIcon.getBounds());
                    // A negative inset enlarges the touch area by the padding on every side.
                    this.leftIconButton.bounds.inset((float) (-this.iconPadding), (float) (-this.iconPadding));
                }
                if (this.rightIconButton.visible) {
                    int intrinsicWidth = this.autoIcon.getIntrinsicWidth();
                    int intrinsicHeight = this.autoIcon.getIntrinsicHeight();
                    int iconTop = (int) (centerY - intrinsicHeight / 2.0f);
                    // The slot is maxIconWidth wide for both placement and touch bounds, while the
                    // icon draws at its own width.
                    int iconLeft = edge - this.iconPadding * direction;
                    if (!rtl) {
                        iconLeft -= direction * this.maxIconWidth;
                    }
                    this.autoIcon.setBounds(iconLeft, iconTop, iconLeft + intrinsicWidth, iconTop + intrinsicHeight);
                    this.autoIcon.draw(canvas);
                    this.rightIconButton.bounds.set((float) iconLeft, (float) iconTop, (float) (iconLeft + this.maxIconWidth), (float) (iconTop + intrinsicHeight));
                    this.rightIconButton.bounds.inset((float) (-this.iconPadding), (float) (-this.iconPadding));
                }
            }
            // The radius is a twelfth of the shorter side, capped at maxRadius; 1080 x 1920 gives
            // 90 if the cap is larger. The circle is centered horizontally, two radii above the
            // clip bottom.
            float min = Math.min(this.maxRadius, Math.min(width2, height2) / 12.0f);
            float f = rectF.left + (width2 / 2.0f);
            float f2 = clip.bottom - (2.0f * min);
            this.arcBounds.set(f - min, f2 - min, f + min, f2 + min);
            this.fillPaint.setColor(this.shutterButton.highlighted ? -2139062144 : Integer.MIN_VALUE);
            canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.fillPaint);
            this.fillPaint.setColor(Color.WHITE);
            this.fillPaint.setStyle(Paint.Style.STROKE);
            // The ring stroke is an eighth of the radius, at least 2 px.
            this.fillPaint.setStrokeWidth(Math.max(2.0f, min / 8.0f));
            canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.fillPaint);
            this.fillPaint.setStyle(Paint.Style.FILL);
            // The touch area reaches two radii past the circle on each side, so a 90 px radius
            // gives a 540 px square.
            this.arcBounds.inset(-2.0f * min, -2.0f * min);
            this.shutterButton.bounds.set(this.arcBounds);
            return;
        }
        // Drawing is disabled, so the whole overlay is filled black.
        this.fillPaint.setColor(Color.BLACK);
        canvas.drawRect(0.0f, 0.0f, (float) width, (float) height, this.fillPaint);
    }
}
