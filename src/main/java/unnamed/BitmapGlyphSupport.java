package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextPaint;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Checks whether a piece of text can be drawn to the screen by
 * rendering it to a bitmap and comparing it with the rendering of
 * a missing glyph. Caches the bitmap results for later lookup.
 */
final class BitmapGlyphSupport extends GlyphSupport {

  private final Map<String, Boolean> cache = new HashMap<>();
  private final TextPaint textPaint = new TextPaint();
  private final ByteBuffer emptyPixels;
  private final Bitmap bitmap;
  private final Canvas canvas;
  private final ByteBuffer scratchPixels;

  private final float doubleMWidth;
  private final float replacementWidth;

  BitmapGlyphSupport() {
    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(14);

    // A 14 by 14 alpha-only bitmap, matching the 14 text size, used as the canvas for test
    // renders.
    bitmap = Bitmap.createBitmap(14, 14, Bitmap.Config.ALPHA_8);
    canvas = new Canvas(bitmap);
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);

    doubleMWidth = textPaint.measureText("m") * 2;
    replacementWidth = textPaint.measureText("\uFFFE");

    emptyPixels = ByteBuffer.allocate(BitmapUtils.getBitmapByteCount(bitmap));
    scratchPixels = ByteBuffer.allocate(BitmapUtils.getBitmapByteCount(bitmap));

    // Pixels of the missing-glyph character, compared against each test render.
    renderGlyph("\uFFFE", emptyPixels);
  }

  private void renderGlyph(String text, ByteBuffer pixels) {
    // Drawing at minus the font's top puts the ascent at the bitmap's top edge. The bitmap is
    // cleared before each draw.
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
    canvas.drawText(text, 0, - textPaint.getFontMetrics().top, textPaint);
    ((Buffer) pixels).rewind();
    bitmap.copyPixelsToBuffer(pixels);
  }

  /**
   * Determines whether or not a glyph will be rendered. Results
   * of bitmap checks are cached for later lookup.
   *
   * @param text Some text.
   * @return Whether that text has a glyph associated with it.
   */
  @Override
  public boolean hasGlyph(String text) {
    Boolean result = cache.get(text);
    // Only bitmap results are cached; results from width checks are worked out again on each call.
    if (result != null) return result;

    final float width = textPaint.measureText(text);
    if (width == 0) {
      // Never visible.
      return false;
    }

    // Contains more than one codepoint.
    final int codepointCount = text.codePointCount(0, text.length());
    if (codepointCount > 1) {
      // Wider than two 'm' characters: not drawn as a single glyph.
      if (width > doubleMWidth) return false;

      // A sequence drawn as a single glyph is narrower than the sum
      // of its codepoints measured one by one.
      float substringWidths = 0;
      for (int i = 0; i < text.length(); ) {
        final int codepoint = text.codePointAt(i);
        final int charCount = Character.charCount(codepoint);
        substringWidths += textPaint.measureText(text, i, i + charCount);
        i += charCount;
      }

      // Not narrower than the per-codepoint sum means the codepoints are drawn separately, e.g.
      // widths of 8 and 8 against a total of 16.
      if (width >= substringWidths) return false;
    }

    // If the width is the same as the "missing glyph"
    // character, check the bitmap to be safe.
    if (width == replacementWidth) {
      renderGlyph(text, scratchPixels);
      result = !Arrays.equals(scratchPixels.array(), emptyPixels.array());
      cache.put(text, result);
    } else {
      result = true;
    }

    return result;
  }
}
