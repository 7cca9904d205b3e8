/*
 * Callback receiving a pair of floats, which the icon listeners store as a scale and an alpha.
 */
package unnamed;

@FunctionalInterface
public interface PositionListener
{
  void onPositionChanged(float translation, float alpha);
}
