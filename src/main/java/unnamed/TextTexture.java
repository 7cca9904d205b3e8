/*
 * Renders a string into a texture for the GL gallery. The text is ellipsized to the width, laid
 * out centred in a static layout, and drawn in white into a pooled ARGB bitmap. The bitmap is then
 * handed to a TextureSlot, which owns the upload. Every method synchronizes on the instance, so
 * rendering never interleaves with reads of the height or the texture.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextTexture
{

	private final TextureSlot texture;

	private final TextPaint paint = new TextPaint();
	private Layout layout;

	TextTexture(TextureCache cache, float size)
	{
		texture = new TextureSlot(cache);
		paint.setAntiAlias(true);
		paint.setTextSize(size);
	}
	public final synchronized int getHeight()
	{
		return layout != null
			? layout.getHeight()
			: 0;
	}
	public final synchronized void render(int width, String text)
	{
		if(TextUtils.isEmpty(text))
		{
			clear();
		}
		else
		{
			CharSequence sequence = TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END);

			StaticLayoutBuilder builder = StaticLayoutBuilder.obtain(sequence, sequence.length(), paint, width);
			builder.alignment = Layout.Alignment.ALIGN_CENTER;
			layout = builder.setLineSpacing(1.0f).disableIncludePad().build();

			int height = layout.getHeight();
			// A previous bitmap that has already been uploaded is dropped; one still waiting for
			// upload is kept until setBitmap replaces it.
			texture.releaseIfUnused();
			PooledBitmap pooled = PooledBitmap.obtain(width, height, Bitmap.Config.ARGB_8888, 0);
			if(pooled != null)
			{
				Canvas canvas = new Canvas(pooled.bitmap);
				paint.setColor(Color.WHITE);
				layout.draw(canvas);

				BitmapResource b = BitmapResource.create(pooled);
				texture.setBitmap(b);
				// The slot's setBitmap acquires its own reference, so this method releases the
				// ones it holds.
				b.release();
				pooled.release();
			}
		}
	}
	public final synchronized void clear()
	{
		texture.release();
	}
	public final synchronized TextureSlot getTexture()
	{
		return texture;
	}
}
