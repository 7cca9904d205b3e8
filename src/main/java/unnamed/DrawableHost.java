/*
 * Takes a drawable and its bounds, and reports readiness and a scale factor.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHost {
   void setDrawable(Drawable drawable);

   boolean isReady();

   float getScale();

   void setBounds(int left, int top, int right, int bottom);
}
