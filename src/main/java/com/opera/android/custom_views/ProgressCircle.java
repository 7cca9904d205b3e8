/*
 * A circular progress indicator drawn as three concentric stroked arcs, with a percentage label or
 * a glyph drawable in the middle. Ring widths, colors and label size come from layout attributes.
 * updateFromState recomputes the dimensions, resolves each color list against the current drawable
 * state and refreshes the label. It runs at load, on each drawable state change and on
 * configuration changes. Stroke widths are scaled by the view size relative to the minor ring
 * width, and the radius leaves room for the widest stroke.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.opera.android.R;

import unnamed.CircleDimension;
import unnamed.DrawableLoader;
import unnamed.TintableDrawable;

public class ProgressCircle extends View {
	public ProgressCircle(Context context) {
		super(context);

		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		loadAttributes(context, null);
	}

	public ProgressCircle(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		loadAttributes(context, attrs);
	}

	public ProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		loadAttributes(context, attrs);
	}

	private float scaleValue(float value, float size) {
		// The minor ring width is the reference size; for example, with d=40 and a 200px view, a
		// 20px value becomes 100px. When d is 0, its default, values are used unscaled.
		float d = minorRing.dimension;
		return d > 0 ? value * size / d : value;
	}

	private void updateFromState() {
		minorRing.updateDimension();
		majorRing.updateDimension();
		minorArc.updateDimension();
		majorArc.updateDimension();
		// The radius in onDraw leaves this much space on each side of the circle.
		maxStroke = Math.max(majorRing.dimension, majorArc.dimension);
		labelSize.updateDimension();

		ringColor = resolveColor(ringColorState, ringColor);
		trackColor = resolveColor(arcColorState, trackColor);
		progressColor = resolveColor(progressColors, progressColor);
		textColor = resolveColor(textColors, textColor);

		// On the first call the null label forces the angle and label to be built; later calls
		// with unchanged progress do nothing.
		setProgress(progress);

		invalidate();
	}

	private int resolveColor(ColorStateList colors, int defaultColor) {
		// Without a color list the current color is kept, so the field initializers act as
		// defaults.
		return colors != null ? colors.getColorForState(getDrawableState(), defaultColor) : defaultColor;
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		{
			// A null attrs set is allowed here, and every attribute then takes its default.
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressCircle);

			ringColorState = ta.getColorStateList(R.styleable.ProgressCircle_ringColor);
			arcColorState = ta.getColorStateList(R.styleable.ProgressCircle_trackColor);
			progressColors = ta.getColorStateList(R.styleable.ProgressCircle_progressColor);
			textColors = ta.getColorStateList(R.styleable.ProgressCircle_textColor);
			progress = ta.getFloat(R.styleable.ProgressCircle_progress, 0);
			// Clamps the attribute to 0..1; for example, 1.5 becomes 1 and -0.2 becomes 0.
			if (progress < 0 || progress > 1) {
				progress = Math.max(0, Math.min(1, progress));
			}

			float defaultArcWidth = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					20,
					getContext().getResources().getDisplayMetrics()
			);

			minorRing = new CircleDimension(this, ta, R.styleable.ProgressCircle_minorRingWidth, 0);
			majorRing = new CircleDimension(this, ta, R.styleable.ProgressCircle_majorRingWidth, defaultArcWidth);
			minorArc = new CircleDimension(this, ta, R.styleable.ProgressCircle_minorArcWidth, 0);
			majorArc = new CircleDimension(this, ta, R.styleable.ProgressCircle_majorArcWidth, defaultArcWidth);
			labelSize = new CircleDimension(this, ta, R.styleable.ProgressCircle_labelSize, 0);
			showText = ta.getBoolean(R.styleable.ProgressCircle_showText, true);

			ta.recycle();
		}

		drawable = (TintableDrawable) DrawableLoader.loadDrawable(context, R.string.glyph_progress_circle_58d);

		updateFromState();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		updateFromState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateFromState();
	}

	@Override
	public void onDraw(Canvas canvas) {
		final int w = getWidth();
		final int h = getHeight();
		final float size = Math.min(w, h);
		// Example: a 200x300 view whose widest stroke is 20px gives size 200 and radius (200-40)/2
		// = 80.
		final float radius = (size - 2 * maxStroke) / 2;
		final float cx = w / 2f;
		final float cy = h / 2f;

		paint.setStyle(Paint.Style.STROKE);
		// Draw the track.
		{
			float thickness = scaleValue(minorArc.dimension, size);
			// Passing the width as start puts the track's outer edge on radius, inside the circle;
			// the other two arcs have their inner edge on radius.
			drawArc(canvas, cx, cy, radius, thickness, thickness, trackColor, 0, 360);
		}

		// Draw the full ring.
		{
			float thickness = scaleValue(majorArc.dimension, size);
			drawArc(canvas, cx, cy, radius, thickness, 0, progressColor, 0, 360);
		}

		// Draw the progress arc.
		{
			float thickness = scaleValue(majorRing.dimension, size);
			// Starts at 270 degrees, the top, and sweeps clockwise by progress times 360.
			drawArc(canvas, cx, cy, radius, thickness, 0, ringColor, 270, sweepAngle);
		}

		if (useDrawable) {
			int saveCount = canvas.save();
			// Centers the drawable using its intrinsic size; it is not scaled to the view.
			float dx = (w - drawable.getIntrinsicWidth()) / 2f;
			float dy = (h - drawable.getIntrinsicHeight()) / 2f;
			canvas.translate(dx, dy);
			drawable.setTextColor(textColor);
			drawable.draw(canvas);
			canvas.restoreToCount(saveCount);
		} else if (showText) {
			// Draw the progress text.
			float fontSize = labelSize.dimension;
			if (fontSize == 0) {
				// With no label size set, the font is a quarter of the smaller side, e.g. 50px for
				// a 200px view.
				fontSize = size * 0.25f;
			}
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(fontSize);
			float labelWidth = paint.measureText(label, 0, label.length());
			paint.getTextBounds(label, 0, label.length(), textBounds);
			int textHeight = textBounds.height();
			int textBottom = textBounds.bottom;
			// The baseline is offset so that the measured text bounds are centered vertically on
			// cy.
			canvas.drawText(label, 0, label.length(), cx - labelWidth / 2, cy + textHeight / 2f - textBottom, paint);
		}
	}

	private void drawArc(
			Canvas canvas, float cx, float cy, float radius, float width, float start, int color,
			float offset, float sweep
	) {
		// Centers the stroke half a width outside radius, then moves it inward by start.
		radius += width / 2;
		radius -= start;
		bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setStrokeWidth(width);
		paint.setColor(color);
		canvas.drawArc(bounds, offset, sweep, false, paint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// If either side is UNSPECIFIED, the view becomes a square sized by the other spec; if
		// both are, the height spec's size is used.
		if (widthMode != MeasureSpec.UNSPECIFIED && heightMode != MeasureSpec.UNSPECIFIED) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		int size;
		if (widthMode == MeasureSpec.UNSPECIFIED) {
			size = MeasureSpec.getSize(heightMeasureSpec);
		} else {
			size = MeasureSpec.getSize(widthMeasureSpec);
		}

		setMeasuredDimension(size, size);
	}

	public final void setProgress(float progress) {
		if (progress != this.progress || label == null) {
			this.progress = progress;
			this.sweepAngle = 360 * progress;
			// Capped at 99, so the label never shows 100 percent: both 0.999 and 1.0 give 99.
			int percentage = Math.min(99, (int) (progress * 100));
			label = getResources().getString(R.string.progress_percentage, percentage);
			invalidate();
		}
	}

	// Layout dimensions in pixels.
	private CircleDimension minorRing;
	private CircleDimension majorRing;
	private CircleDimension minorArc;
	private CircleDimension majorArc;
	private CircleDimension labelSize;

	// Layout colors.
	private ColorStateList ringColorState, arcColorState;
	public ColorStateList progressColors, textColors;
	private int ringColor = Color.BLACK;
	private int trackColor = Color.TRANSPARENT;
	public int progressColor = Color.WHITE;
	public int textColor = Color.BLACK;

	// Cached state for rendering.
	private final Paint paint = new Paint();
	private final RectF bounds = new RectF();
	private float maxStroke;

	// Progress state.
	private float progress = 0;
	private float sweepAngle;
	private String label;
	private final Rect textBounds = new Rect();
	public TintableDrawable drawable;
	private boolean showText = true;
	public boolean useDrawable;
}
