/*
 * Gradient drawable that cuts a transparent rectangle out of itself. After the gradient is drawn,
 * the rectangle in bounds is filled with a DST_OUT paint, which erases the pixels beneath it, so
 * the gradient shows everywhere except that hole.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

public final class MaskDrawable extends GradientDrawable {
	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final RectF bounds;
	private int layerId;

	public MaskDrawable() {
		maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		maskPaint.setColor(0xFFFFFFFF);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		bounds = new RectF();
	}

	public final void setRectBounds(float x, float y, float x2, float y2) {
		// Invalidates only when a coordinate changes, so repeated calls with the same rectangle
		// cause no redraw.
		if (x != bounds.left || y != bounds.top || x2 != bounds.right || y2 != bounds.bottom) {
			bounds.set(x, y, x2, y2);
			invalidateSelf();
		}
	}


	@Override
	public final void draw(Canvas canvas) {
		Callback callback = getCallback();
		boolean callbackIsView = callback instanceof View;
		// DST_OUT needs an offscreen target. A hosting View gets a hardware layer; otherwise a
		// canvas-sized layer is saved here and restored after the cut.
		if (callbackIsView) {
			((View) callback).setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
			} else {
				layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
			}
		}

		super.draw(canvas);

		canvas.drawRect(bounds, maskPaint);

		if (!(getCallback() instanceof View)) {
			canvas.restoreToCount(layerId);
		}
	}
}
