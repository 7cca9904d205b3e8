/*
 * An ImageView that clips its drawing to a rounded rectangle. It uses per-corner radii, 8 dp by
 * default, or, when circular is set, a radius of half its smaller side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
	private static final int smallRadius = (int) (8f * ViewUtils.density);
	private static final float[] smallRadii = new float[]{smallRadius, smallRadius, smallRadius, smallRadius, smallRadius, smallRadius, smallRadius, smallRadius};
	public boolean circular;
	public float[] cornerRadii;
	private final Path clipPath;
	private final RectF bounds;

	public RoundedImageView(Context context) {
		super(context);
		this.circular = false;
		this.cornerRadii = smallRadii;
		this.clipPath = new Path();
		this.bounds = new RectF();
		// Canvas.clipPath is not supported on hardware-accelerated canvases before API 18, so
		// older versions draw in software.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	public final void setLargeCornerRadii() {
		int largeRadius = (int) (50f * ViewUtils.density);
		this.cornerRadii = new float[]{largeRadius, largeRadius, largeRadius, largeRadius, largeRadius, largeRadius, largeRadius, largeRadius};
	}

	@Override
	protected void onDraw(Canvas canvas) {
		this.bounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
		this.clipPath.reset();
		float[] radii;
		if (this.circular) {
			// For a 100 by 60 view the radius is 30, so the shorter sides become full
			// half-circles.
			int radius = Math.min(getWidth(), getHeight()) / 2;
			// The array holds the x and y radii for each of the four corners, as Path.addRoundRect
			// expects.
			radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
		} else {
			radii = this.cornerRadii;
		}
		this.clipPath.addRoundRect(this.bounds, radii, Path.Direction.CW);
		canvas.clipPath(this.clipPath);
		super.onDraw(canvas);
	}
}
