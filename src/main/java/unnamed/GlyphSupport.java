package unnamed;

import android.os.Build;

/**
 * Utility to approximate whether a piece of text can be drawn to the screen.
 */
public abstract class GlyphSupport {

  /**
   * Checks whether a string can be drawn by the default system font.
   *
   * @param text Some text.
   * @return Whether it can be drawn or not.
   */
  public abstract boolean hasGlyph(String text);

  /**
   * Package-private so that only the two implementations in this package can subclass it.
   */
  GlyphSupport() {
  }

  /**
   * Creates an instance for the current API level.
   * @return A glyph support instance.
   */
  public static GlyphSupport create() {
    // Paint.hasGlyph exists only from API level 23, so older devices use the bitmap comparison.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? new BitmapGlyphSupport() : new PaintGlyphSupport();
  }
}
