/*
 * Accumulates path segments as ShapeTransform objects while tracking the current pen position.
 * Each add method appends one segment and moves currentX and currentY to that segment's end point.
 * transformPath later replays the segments in insertion order onto an Android Path through a
 * matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.List;

public final class PathBuilder {
	public float startX;
	public float startY;
	public float currentX;
	public float currentY;
	List<ShapeTransform> shapes;

	/**
	 * The step keeps the current y.
	 */
	public final void addHorizontalStep(float newX) {
		PathLineOperation segment = new PathLineOperation();
		segment.x = newX;
		segment.y = this.currentY;
		this.shapes.add(segment);
		this.currentX = newX;
	}

	public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
		ArcShape arcShape = new ArcShape(left, top, right, bottom);
		arcShape.startAngle = startAngle;
		arcShape.sweepAngle = sweepAngle;
		this.shapes.add(arcShape);

		// The end point lies on the bounding ellipse at angle start plus sweep; bounds 0..100 by
		// 0..100 with start 0 and sweep 90 give (50, 100).
		this.currentX = 0.5F * (left + right) + (right - left) / 2.0F * (float) Math.cos(Math.toRadians((double) (startAngle + sweepAngle)));
		this.currentY = 0.5F * (top + bottom) + (bottom - top) / 2.0F * (float) Math.sin(Math.toRadians((double) (startAngle + sweepAngle)));
	}

	public final void transformPath(Matrix matrix, Path path) {
		int shapeCount = this.shapes.size();

		for (int i = 0; i < shapeCount; i++) {
			ShapeTransform shapeTransform = this.shapes.get(i);
			shapeTransform.transformPath(matrix, path);
		}

	}

}
