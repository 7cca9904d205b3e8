package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

/**
 * A simple singleton with full screen measurements - cheap to call multiple times.
 */
public final class ScreenUtil {
  public static int scaleFactor;
  public static float densityScale;
  public static DisplayMetrics displayMetrics;
  private static Display display;
  private static float diagonalInches;
  private static float heightInches;
  private static float widthInches;
  private static int screenLayoutSize;
  private static float textScale;

  public static float dpToPx(final float dp) {
    ViewUtils3.isLegacyDevice();
    init();
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
  }

  /**
   * Computes every measurement once, on the first call; later calls return at once while display
   * is set. Synchronized so concurrent first calls do not both initialise.
   */
  public static synchronized void init() {
    if (display == null) {
      Context context = AppContext.getContext();
      WindowManager windowManager =
          (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

      display = windowManager.getDefaultDisplay();

      // Get values from the resources and compute diagonal and density independent measurements.
      displayMetrics = new DisplayMetrics();
      display.getMetrics(displayMetrics);

      scaleFactor = context.getResources().getInteger(R.integer.screen_density_baseline);
      // Display density divided by a resource integer, e.g. 480 dpi over 160 gives 3.0.
      densityScale = displayMetrics.densityDpi / (float) scaleFactor;

      // Physical size from pixels per inch, e.g. 1080 px at 420 xdpi is about 2.57 inches.
      float widthInches = getWidth() / displayMetrics.xdpi;
      float heightInches = getHeight() / displayMetrics.ydpi;
      // Diagonal by Pythagoras, e.g. 2.57 by 5.49 inches gives about 6.06 inches.
      diagonalInches = (float) Math.sqrt(widthInches * widthInches
                                         + heightInches * heightInches);
      ScreenUtil.widthInches = widthInches;
      ScreenUtil.heightInches = heightInches;

      TypedValue value = new TypedValue();
      context.getResources().getValue(R.dimen.text_scale, value, true);
      textScale = value.getFloat();

      // Keeps only the size bits of screenLayout, so the switch in isScreenAtLeast matches the
      // size constants.
      screenLayoutSize = (context.getResources().getConfiguration().screenLayout
          & Configuration.SCREENLAYOUT_SIZE_MASK);
    }
  }

  public static boolean isPortrait() {
    init();
    return getWidth() < getHeight();
  }

  /**
   * Small and normal layouts never qualify and xlarge always does; large compares only the
   * diagonal, and any other size also needs at least 600 pixels on the shorter side.
   */
  private static boolean isScreenAtLeast(float inches) {
    boolean result = false;

    switch (screenLayoutSize) {
      case Configuration.SCREENLAYOUT_SIZE_SMALL:
      case Configuration.SCREENLAYOUT_SIZE_NORMAL:
        break;
      case Configuration.SCREENLAYOUT_SIZE_LARGE:
        result = diagonalInches >= inches;
        break;
      case Configuration.SCREENLAYOUT_SIZE_XLARGE:
        result = true;
        break;
      default:
        // The 600 is compared against raw pixels, not dp.
        result = diagonalInches >= inches && Math.min(getWidth(), getHeight()) >= 600;
    }
    return result;
  }

  /**
   * Obtains the rotation of the display relative to its natural orientation.
   *
   * @return the rotation of the screen: 0, 90, 180, or 270 (degrees).
   */
  public static int getRotationDegrees() {
    init();
    int rotationDegrees = 0;
    switch (display.getRotation()) {
      case Surface.ROTATION_270:
        rotationDegrees = 270;
        break;

      case Surface.ROTATION_180:
        rotationDegrees = 180;
        break;

      case Surface.ROTATION_90:
        rotationDegrees = 90;
        break;

      case Surface.ROTATION_0:
      default:
        rotationDegrees = 0;
        break;
    }

    return rotationDegrees;
  }

  /**
   * Obtains the width of the screen in pixels.
   *
   * Note that this value is in the current orientation - it gets smaller in portrait mode
   * and bigger in landscape mode.
   */
  public static int getWidth() {
    // Reflects the current rotation, so it swaps with getHeight when the device turns.
    init();
    return display.getWidth();
  }

  public static int getHeight() {
    init();
    return display.getHeight();
  }

  /**
   * Obtains the smallest width of the screen in pixels, regardless of its rotated orientation.
   * The value is considered to be invariant of the dimension of the screen.
   */
  public static int getSmallestWidth() {
    return Math.min(getHeight(), getWidth());
  }

  /**
   * Obtains the largest width of the screen in pixels, regardless of its rotated orientation.
   * The value is considered to be invariant of the dimension of the screen.
   */
  public static int getLargestWidth() {
    return Math.max(getHeight(), getWidth());
  }

  public static int getDensityDpi() {
    ScreenUtil.init();
    return displayMetrics.densityDpi;
  }

  public static float getDensity() {
    ScreenUtil.init();
    return displayMetrics.density;
  }

  public static float getXdpi() {
    ScreenUtil.init();
    return displayMetrics.xdpi;
  }

  public static float getYdpi() {
    ScreenUtil.init();
    return displayMetrics.ydpi;
  }

  public static boolean isSmallScreen() {
    init();
    // Screens under 3.5 inches diagonal count as small.
    return diagonalInches < 3.5f;
  }

  public static boolean isLargeTablet() {
    init();
    // The threshold in inches is the float read from resources during init.
    return isScreenAtLeast(textScale);
  }

  public static boolean isNotLargeTablet() {
    init();
    return !isScreenAtLeast(textScale);
  }

  public static boolean isXLarge() {
    init();
    return isScreenAtLeast(textScale);
  }

  public static boolean isSw58dp() {
    init();
    return isScreenAtLeast(5.8f);
  }
}
