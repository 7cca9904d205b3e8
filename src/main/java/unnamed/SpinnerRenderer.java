/*
 * Rendering helper for the swipe-to-refresh spinner. It reads its pixel sizes from dimension
 * resources, keeps a white, anti-aliased, bitmap-filtering Paint, and sets the SpinnerDrawer's
 * foreground color to the accent color. renderToBitmap rasterizes a drawable at its intrinsic size
 * into a new ARGB_8888 bitmap. drawBitmap draws a bitmap centered in a width by height area,
 * rotated about its own center, shifted by an offset and drawn with a given alpha. The three
 * static bitmaps are shared by every instance.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class SpinnerRenderer {
	public static Bitmap fillBitmap;
	public static Bitmap strokeBitmap;
	public static Bitmap arrowBitmap;

	public float progress;
	public final int size;
	public final int strokeSize;
	public final int arrowSize;
	public final int arrowOffset;
	public final int frameSize;

	public final Paint paint = new Paint();
	private final Matrix matrix = new Matrix();
	public final SpinnerDrawer spinner = new SpinnerDrawer();

	public SpinnerRenderer(Context context) {
		paint.setColor(0xFFFFFFFF);
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		this.setForegroundColor(ColorCompat.getColor(context, R.color.accent_color));
		Resources resources = context.getResources();
		size = resources.getDimensionPixelSize(R.dimen.swipe_refresh_progress_size);
		strokeSize = resources.getDimensionPixelSize(R.dimen.swipe_refresh_stroke_size);
		arrowSize = resources.getDimensionPixelSize(R.dimen.swipe_refresh_arrowSize);
		arrowOffset = resources.getDimensionPixelSize(R.dimen.swipe_refresh_arrowOffset);
		frameSize = resources.getDimensionPixelSize(R.dimen.pull_to_refresh_view_height);
	}

	/**
	 * Returns null when createBitmapSafely gives no bitmap. Otherwise it unbinds the canvas after
	 * drawing so the canvas keeps no reference to the new bitmap.
	 */
	public static Bitmap renderToBitmap(Canvas canvas, Drawable drawable) {
		Bitmap result = null;
		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		result = BitmapUtils.createBitmapSafely(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
		if (result != null) {
			canvas.setBitmap(result);
			drawable.draw(canvas);
			canvas.setBitmap(null);
		}
		return result;
	}

	public final void setForegroundColor(int color) {
		spinner.foregroundColor = color;
	}

	public final void drawBitmap(Canvas canvas, Bitmap bitmap,
						  int width, int height,
						  float rotation,
						  int offsetX, int offsetY,
						  int alpha) {
		if (bitmap != null) {
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			// Calculate transformation matrix with rotation centered at given bounds.
			matrix.setTranslate((width - bitmapWidth) / 2.0f + offsetX, (height - bitmapHeight) / 2.0f + offsetY);
			matrix.preRotate(rotation, bitmapWidth / 2.0f, bitmapHeight / 2.0f);
			paint.setAlpha(alpha);
			canvas.drawBitmap(bitmap, matrix, paint);
			// Alpha goes back to opaque because this one paint is reused for every draw this
			// renderer makes.
			paint.setAlpha(0xFF);
		}
	}
}
