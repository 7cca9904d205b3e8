/*
 * A RelativeLayout that clips its drawing to a rectangle with rounded corners of 4 dp, or 10 dp
 * after setLargeCornerRadius.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

public class RoundedLayout extends RelativeLayout {
	protected int cornerRadius;
	private final Path clipPath;
	private final RectF bounds;


	public RoundedLayout(Context context) {
		super(context);
		cornerRadius = (int) (4f * ViewUtils.density);
		clipPath = new Path();
		bounds = new RectF();
		ViewUtils.applyBackgroundColor(this, 0);
		// Path clipping needs software rendering below API 18.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	public final void setLargeCornerRadius() {
		cornerRadius = (int) (10f * ViewUtils.density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		bounds.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		// The path is rebuilt on each draw from the current size, so it follows size changes.
		clipPath.addRoundRect(bounds, (float) cornerRadius, (float) cornerRadius, Path.Direction.CW);
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}
}
