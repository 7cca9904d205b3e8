/*
 * Collects text, paint, width and optional settings, then builds a DynamicLayout. On API 28 and
 * above it uses DynamicLayout.Builder, and below that it uses the older constructor. Settings stay
 * in fields until build(), so the setters can be chained in any order after obtain().
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;

/**
 * Creates dynamic layouts, using DynamicLayout.Builder where the platform provides it.
 */
public final class DynamicLayoutBuilder {
  private final CharSequence text;
  private final TextPaint paint;
  private final int width;

  public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
  private float lineSpacingAdd = 0.0f;
  private float lineSpacingMultiplier = 1.0f;
  /**
   * Boxed so that null means unset: on API 28+ the builder keeps its own padding default, while
   * the older constructor is passed true.
   */
  private Boolean includePad;

  private DynamicLayoutBuilder(CharSequence text, TextPaint paint, int width) {
    this.text = text;
    this.paint = paint;
    this.width = width;
  }

  public static DynamicLayoutBuilder obtain(CharSequence text, TextPaint paint, int width) {
    return new DynamicLayoutBuilder(text, paint, width);
  }

  @SuppressLint("NewApi")
  public final DynamicLayout build() {
    // DynamicLayout.Builder only exists in API level >= 28.
    DynamicLayout result;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      DynamicLayout.Builder builder = DynamicLayout.Builder.obtain(text, paint, width);
      builder.setLineSpacing(lineSpacingAdd, lineSpacingMultiplier);
      builder.setAlignment(alignment);

      if (includePad != null) {
        builder.setIncludePad(includePad);
      }

      result = builder.build();
    } else {
      // The constructor takes the multiplier before the additive spacing, the reverse of
      // setLineSpacing's argument order.
      result = new DynamicLayout(text, paint, width, alignment, lineSpacingMultiplier,
          lineSpacingAdd, includePad != null ? includePad : true);
    }

    return result;
  }

  public final DynamicLayoutBuilder setLineSpacing(float lineSpacingAdd,
      float lineSpacingMultiplier) {
    this.lineSpacingAdd = lineSpacingAdd;
    this.lineSpacingMultiplier = lineSpacingMultiplier;

    return this;
  }

  public final DynamicLayoutBuilder setIncludePad(boolean includePad) {
    this.includePad = includePad;
    return this;
  }
}
