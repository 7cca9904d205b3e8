/*
 * Draws a circular progress spinner with one shared Paint. setGeometry must be called first to set
 * the outer bounds, the arc bounds pulled in by the inner ring ratio, and the stroke width. Each
 * draw paints an optional fill and outline ring and then the foreground arc. drawSpinner derives
 * the arc from an animation angle, while drawFrame draws an arc of a given span, which can be
 * faded and can carry an arrow head drawn by drawArrow.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.opera.android.custom_views.PullSpinner;

public final class SpinnerDrawer {
	public final Paint paint;

	public int fillColor;

	public int strokeColor;

	public final RectF bounds;

	public int foregroundColor;

	public int trackColor;

	public float diameter;

	private float strokeWidth;

	public int size;

	public final RectF arcBounds;

	private final Path arrowPath;

	public SpinnerDrawer() {
		fillColor = Color.TRANSPARENT;
		strokeColor = Color.TRANSPARENT;

		bounds = new RectF();
		arcBounds = new RectF();
		paint = new Paint();
		paint.setAntiAlias(true);

		arrowPath = new Path();
		arrowPath.incReserve(4);
	}

	private void drawFill(Canvas canvas) {
		// A transparent fill or stroke color means that layer is skipped.
		if (fillColor != Color.TRANSPARENT) {
			paint.setColor(fillColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawOval(arcBounds, paint);
		}
	}

	private void drawStroke(Canvas canvas) {
		if (strokeColor != Color.TRANSPARENT) {
			paint.setColor(strokeColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(arcBounds, 0, 360, false, paint);
			// Each stroked draw sets the style back to FILL, which the arrow path relies on to be
			// filled.
			paint.setStyle(Paint.Style.FILL);
		}
	}

	private void drawArc(Canvas canvas, float startAngle, float sweepAngle) {
		if (sweepAngle != 0) {
			paint.setColor(foregroundColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
			paint.setStyle(Paint.Style.FILL);
		}
	}

	public final void setGeometry(
	        float left, float top, float right, float bottom, float diameter, float strokeWidth,
	        float innerRingRatio) {
		this.diameter = diameter;
		this.strokeWidth = strokeWidth;
		this.bounds.set(left, top, right, bottom);
		this.arcBounds.set(bounds);
		// For example, a diameter of 40 with a ratio of 0.75 pulls the arc in by 5 on each side.
		float arcInset = this.diameter * (1 - innerRingRatio) / 2;
		arcBounds.inset(arcInset, arcInset);
		this.paint.setStrokeWidth(strokeWidth);
	}

	public final void drawSpinner(Canvas canvas, float rotation, float renderedAngle) {
		// The sweep fraction is 0.7 times the value from interpolateSweep plus 0.05, and is then
		// turned into degrees.
		float startSweep = 0.7f * PullSpinner.interpolateSweep(renderedAngle) + 0.05f;
		float sweepAngle = startSweep * 360f;
		float startAngle;

		// In the first half the start turns through 0 to 90 degrees plus rotation; for example,
		// 0.25 gives 45 + rotation.
		if (renderedAngle <= 0.5f) {
			// Rotation from 0 to 90
			startAngle = PullSpinner.normalizeAngle(renderedAngle * 2f * 90f + rotation);
		} else {
			// In the second half the start turns only 0 to 18 degrees, minus the sweep, so the
			// arc's trailing end stays near the rotation point as the sweep changes.
			startAngle = PullSpinner.normalizeAngle((renderedAngle - 0.5f) * 2f * 18f + rotation
			        - sweepAngle + 360f);
		}

		drawFill(canvas);
		drawStroke(canvas);
		drawArc(canvas, startAngle, sweepAngle);
	}

	public final void drawFrame(
	        Canvas canvas, float rotation, float sweep, float angle, boolean arrow, int alpha) {
		int layer = 0;
		// A layer is used only when the frame is not fully opaque, so everything drawn after this
		// is faded together.
		if (alpha < 255) {
			layer = canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
		}

		drawFill(canvas);
		drawStroke(canvas);

		float spanAngle = angle * 360f;
		// The arc ends at rotation and spans angle turns backwards; for example, angle 0.5 with
		// rotation 30 gives a 180-degree arc starting at the normalised 210.
		float startAngle = PullSpinner.normalizeAngle(rotation + 360f - spanAngle);

		drawArc(canvas, startAngle, spanAngle);

		if (arrow) {
			drawArrow(canvas, rotation, sweep);
		}

		// The layer is restored only when one was saved above.
		if (layer > 0) {
			canvas.restoreToCount(layer);
		}
	}

	public final void drawArrow(Canvas canvas, float rotation, float sweep) {
		int layer = canvas.save();

		// Moves the origin to the bounds' corner plus half the diameter, which is the centre when
		// the diameter matches the bounds.
		canvas.translate(bounds.left + diameter / 2, bounds.top + diameter / 2);
		canvas.rotate(rotation);

		// The arrow head grows with the sweep, three stroke widths across at a sweep of 1.
		float width = 3f * sweep * strokeWidth;
		float radius = arcBounds.width() / 2f;

		arrowPath.rewind();
		// The triangle sits on the arc's radius along the x axis after rotation, with its base
		// just above the axis and its tip 0.67 widths below.
		arrowPath.moveTo(radius - width / 2, -1);
		arrowPath.lineTo(radius + width / 2, -1);
		arrowPath.lineTo(radius, 0.67f * width);
		arrowPath.close();
		paint.setColor(foregroundColor);
		canvas.drawPath(arrowPath, paint);

		canvas.restoreToCount(layer);
	}
}
