/*
 * Fixed layout settings with centered gravity and zero horizontal and vertical weight, the same
 * for every instance.
 */
package unnamed;

import android.view.Gravity;

final public class AdLayoutParams {
  final public int gravity;
  final public float horizontalWeight;
  final public float verticalWeight;

  public AdLayoutParams() {
    this.gravity = Gravity.CENTER;
    this.horizontalWeight = 0.0F;
    this.verticalWeight = 0.0F;
  }
}
