package unnamed;

import android.content.Context;

public final class AdViewFactory {
  /**
   * Thresholds are in pixels, scaled from dp by the display density; a square view needs at least
   * 200x200 dp.
   */
  private static final int minSquareSize = (int) (200 * ViewUtils.density);
  private static final int minWidth = (int) (200 * ViewUtils.density);
  /**
   * A strip view needs at least 200 dp wide and 50 dp high, so a 300x60 dp layout gets the strip
   * but not the square.
   */
  private static final int minHeight = (int) (50 * ViewUtils.density);

  /**
   * Checks if the provided native ad layout is large enough for one of the ad views.
   *
   * @param adLayout The native ad layout.
   * @return NO_NATIVE_AD_LAYOUT when there is no layout, TOO_SMALL when it fits neither the square
   *    nor the strip view, AVAILABLE otherwise.
   */
  public static LayoutResult checkLayout(com.facebook.ads.af adLayout) {
    if (adLayout == null) return LayoutResult.NO_NATIVE_AD_LAYOUT;
    int width = adLayout.getWidth();
    int height = adLayout.getHeight();

    // TOO_SMALL only when the layout fails both the square test and the strip test; this must stay
    // in step with createSizedView.
    return (width < minSquareSize || height < minSquareSize) &&
        (width < minWidth || height < minHeight) ? LayoutResult.TOO_SMALL : LayoutResult.AVAILABLE;
  }

  public static AdView createView(Context context, AdPlacement placement, String text, AdConfig config, AdCallback callback) {
    return new FullScreenAdView(context, placement, text, config, callback);
  }

  public static AdView createSizedView(Context context, AdPlacement placement, String text, com.facebook.ads.af adLayout) {
    AdView res = null;
    // Returns null for a missing layout, and also when the layout is too small for either view.
    if (adLayout == null) return null;
    int width = adLayout.getWidth();
    int height = adLayout.getHeight();

    // The square view is preferred whenever both dimensions allow it; the strip is the fallback.
    if (width >= minSquareSize && height >= minSquareSize)
      res = new SquareAdView(context, placement, text, width, height);
    else if (width >= minWidth && height >= minHeight) res = new AdStripView(context, placement, text, width, height);
    return res;
  }
}
