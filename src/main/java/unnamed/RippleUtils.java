package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;

/**
 * Utilities related to ripple effects.
 */
public final class RippleUtils {

  /**
   * The ripple radius in pixels.
   */
  private final static int rippleRadius = (int) ScreenUtil.dpToPx(20f);

  /**
   * Creates a ripple with rounded corners over the background on SDK 21+.
   *
   * @param context Some context.
   * @param background The drawable that draws the background.
   * @return A new ripple drawable, or null below SDK 21.
   */
  public static Drawable createRipple(Context context, Drawable background, int hoverColorAttr) {
    // Both branches are the same; below API level 21 there is no RippleDrawable, so null is
    // returned.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return RippleDrawables.createRipple(context, background, hoverColorAttr);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return RippleDrawables.createRipple(context, background, hoverColorAttr);
    }
    return null;
  }

  /**
   * Creates a circular press highlight for a drawable. Below SDK 21
   * the background is not used.
   *
   * @param background The underlying background.
   * @return A drawable with a press highlight.
   */
  public static Drawable applyRipple(Drawable background, int rippleColorAttr) {
    // From API level 23 the ripple radius is set directly, with no mask.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      final RippleDrawable ripple =
          new RippleDrawable(StateColors.getStateColor(rippleColorAttr), background, null);
      ripple.setRadius(rippleRadius);
      return ripple;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

      // On API levels 21 and 22 the radius is set by the size of an oval mask, 2 x rippleRadius,
      // placed by GravityDrawable.
      final ShapeDrawable mask = new ShapeDrawable(new OvalShape());
      mask.setIntrinsicWidth(rippleRadius*2);
      mask.setIntrinsicHeight(rippleRadius*2);

      final GravityDrawable rippleIcon = new GravityDrawable(mask) {
        private final Rect hotspotBounds = new Rect();
        @Override
        public void getHotspotBounds(Rect outRect) {
          // Returns the last bounds given to setHotspotBounds, not the mask's own bounds.
          final Rect rippleMaskBounds = hotspotBounds;
          outRect.set(rippleMaskBounds);
        }

        @Override
        public void setHotspot(float x, float y) {
          applyGravity();
          // The hotspot is moved by the placement offset into the coordinates of the wrapped mask;
          // applyGravity runs first so the placement is current.
          state.drawable.setHotspot(x - state.padding.left, y - state.padding.top);
        }

        @Override
        public void setHotspotBounds(int left, int top, int right, int bottom) {
          applyGravity();
          hotspotBounds.set(left, top, right, bottom);
          state.drawable.setHotspotBounds(left - state.padding.left, top - state.padding.top,
            right - state.padding.left, bottom - state.padding.top);
        }
      };

      return new RippleDrawable(StateColors.getStateColor(rippleColorAttr), background, rippleIcon);
    } else {
      final ColorStateList tintList = StateColors.getStateColor(rippleColorAttr);
      // Below API level 21, a press highlight is drawn by an oval whose color follows the drawable
      // state, transparent for unlisted states.
      final ShapeDrawable mask = new ShapeDrawable(new OvalShape()) {
        final ColorStateList rippleTintList = tintList;
        @Override
        public boolean isStateful() {
          // Must report stateful or onStateChange is never called and the color never updates.
          return true;
        }

        @Override
        protected boolean onStateChange(int[] state) {
          final boolean result = super.onStateChange(state);
          getPaint().setColor(rippleTintList.getColorForState(state, Color.TRANSPARENT));
          return result;
        }
      };

      mask.setIntrinsicWidth(rippleRadius*2);
      mask.setIntrinsicHeight(rippleRadius*2);

      final GravityDrawable rippleIcon = new GravityDrawable(mask);
      final StateListDrawable drawable = new StateListDrawable();
      // The highlight shows only while pressed, and the background is not used.
      drawable.addState(new int[] { android.R.attr.state_pressed }, rippleIcon);
      return drawable;
    }
  }

  public static boolean supportsRipple() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  /**
   * Returns whether the given drawable is a ripple drawable.
   *
   * @param drawable The drawable to classify.
   * @return Whether is a ripple drawable effect.
   */
  public static boolean isRipple(Drawable drawable) {
    // supportsRipple is checked first, so RippleDrawable is only referenced on API level 21 and
    // up.
    return drawable != null
      && supportsRipple()
      && drawable instanceof RippleDrawable;
  }

  public static void setRippleColor(Drawable background, int color) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      RippleDrawables.setRippleColor(background, color);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      RippleDrawables.setRippleColor(background, color);
    }
  }
}
