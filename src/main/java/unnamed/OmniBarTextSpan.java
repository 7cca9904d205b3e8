package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.opera.android.OmniBar;

// Draws the URL text with an animated width; in speed dial mode also draws the icon
public final class OmniBarTextSpan extends MeasuredReplacementSpan {

	public float alpha;
	final OmniBar bar;
	public float progress;

	private int iconOffset;
	private int textOffset;

	/**
	 * Starts fully transparent and collapsed until the caller sets alpha and progress.
	 */
	private OmniBarTextSpan(OmniBar urlField) {
		super();
		alpha = 0f;
		progress = 0f;
		bar = urlField;
	}

	public OmniBarTextSpan(OmniBar omniBar, byte b) {
		this(omniBar);
	}

	@Override
	public final int measureWidth(Paint paint, CharSequence charSequence, int startIndex, int endIndex) {
		// Full width of the URL text before any shrinking.
		int urlWidth = Math.round(paint.measureText(charSequence, startIndex, endIndex));
		// Speed dial mode (the alternate URL mode) has an icon
		int iconWidth = bar.urlMode == Defaults.ALTERNATE ? OmniBar.getSpacing(bar)
				+ OmniBar.getBackground(bar).getIntrinsicWidth() : 0;
		// Shrink/expand between speed dial and page mode
		int measuredWidth = Math.round(iconWidth + progress * (urlWidth - iconWidth));
		// Width of text hidden on the left; for url 200, icon 40, progress 0.5: measured 120,
		// hidden 80.
		int currentWidth = urlWidth - measuredWidth;

		// Shifts text left by the hidden width so its right end stays in the visible span.
		textOffset = -currentWidth;
		// With the same numbers this is 200 - 40 - 80 = 80, placing the icon at the right end.
		iconOffset = urlWidth - iconWidth + textOffset;
		return measuredWidth;
	}

	/**
	 * Draws the spanned text, and in speed dial mode also the icon.
	 */
	@Override
	public final void draw(Canvas canvas, CharSequence charSequence, int startIndex, int endIndex, float width, int top, int y, int bottom, Paint paint) {
		// Draw the text
		int color = paint.getColor();
		// Text alpha follows the alpha field; alpha 1 gives 255.
		paint.setColor(Color.argb((int) (255 * alpha), Color.red(color), Color.green(color), Color.blue(color)));
		canvas.drawText(charSequence, startIndex, endIndex, width + textOffset, y, paint);
		// Restores the paint colour so later text drawn with this paint is unaffected.
		paint.setColor(color);

		if (bar.urlMode == Defaults.ALTERNATE) {
			// Draw the icon, fading out as the text fades in
			float iconAlpha = 1f - Math.min(2f * alpha, 1f);
			int left = (int) width + iconOffset;
			// Centers the icon vertically between top and bottom.
			int top2 = Math.round((bottom - top - OmniBar.getBackground(bar).getIntrinsicHeight()) / 2f) + top;
			OmniBar.getBackground(bar).setBounds(left, top2, left + OmniBar.getBackground(bar).getIntrinsicWidth(), top2
					+ OmniBar.getBackground(bar).getIntrinsicHeight());
			OmniBar.getBackground(bar).setAlpha((int) (255 * iconAlpha));
			OmniBar.getBackground(bar).draw(canvas);
		}
	}

}
