/*
 * Exposes a RevealAnimatable's circular reveal scrim color as an Integer property, so property
 * animators can read and write it through this object.
 */
package unnamed;

import android.util.Property;

public final class CircularRevealScrimColorProperty extends Property {
   public static final Property<RevealAnimatable, Integer> CIRCULAR_REVEAL_SCRIM_COLOR = new CircularRevealScrimColorProperty("circularRevealScrimColor");

   private CircularRevealScrimColorProperty(String name) {
      super(Integer.class, name);
   }

   @Override
   public final Object get(Object object) {
      return ((RevealAnimatable) object).getCircularRevealScrimColor();
   }

   /**
    * value must be a non-null Integer, because it is unboxed before being passed on.
    */
   @Override
   public final void set(Object object, Object value) {
      ((RevealAnimatable) object).setCircularRevealScrimColor(((Integer) value).intValue());
   }
}
