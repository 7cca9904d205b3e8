/*
 * Builds ripple drawables for Lollipop and later. createRipple masks the ripple with a rounded
 * rectangle whose corners all use one dimension resource, and setRippleColor swaps the colour of
 * an existing ripple.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;

/**
 * Methods for constructing ripples.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class RippleDrawables {

  static Drawable createRipple(Context context, Drawable background, int hoverColorAttr) {
    final float r = context.getResources().getDimension(R.dimen.offer_card_corner_radius);
    // Eight values give the x and y radii of the four corners, and the null inset leaves the mask
    // solid.
    final RoundRectShape shape = new RoundRectShape(new float[] { r, r, r, r, r, r, r, r } , null, null);
    final ShapeDrawable rippleMask = new ShapeDrawable(shape);
    return new RippleDrawable(StateColors.getStateColor(hoverColorAttr), background, rippleMask);
  }

  static void setRippleColor(Drawable background, int color) {
    // Any other drawable stays unchanged.
    if (background instanceof RippleDrawable) {
      ((RippleDrawable)background).setColor(StateColors.getStateColor(color));
    }
  }
}
