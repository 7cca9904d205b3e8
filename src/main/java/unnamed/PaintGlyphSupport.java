package unnamed;

import android.annotation.TargetApi;
import android.graphics.Paint;

/**
 * Checks whether a piece of text can be drawn to the screen directly.
 */

@TargetApi(23)
final class PaintGlyphSupport extends GlyphSupport {

  /**
   * Answers through Paint.hasGlyph, which is available from API level 23.
   */
  private final Paint paint;

  PaintGlyphSupport() {
    paint = new Paint();
  }

  @Override
  public boolean hasGlyph(String text) {
    return paint.hasGlyph(text);
  }
}
