/*
 * A character span that replaces the paint color of the text it covers with its public color
 * field, which the caller sets after construction.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class TextColorSpan extends CharacterStyle implements UpdateAppearance {

	/**
	 * Until it is set, this holds the int default 0, which as a color is fully transparent.
	 */
	public int color;

	private TextColorSpan() {
		super();
	}

	public TextColorSpan(byte b) {
		this();
	}

	@Override
	public final void updateDrawState(TextPaint paint) {
		paint.setColor(color);
	}

}
