package unnamed;

final public class AdLayoutParams {
  final public int gravity;
  final public float horizontalWeight;
  final public float verticalWeight;

  public AdLayoutParams() {
    // 17 is Gravity.CENTER (CENTER_VERTICAL plus CENTER_HORIZONTAL).
    this.gravity = 17;
    this.horizontalWeight = 0.0F;
    this.verticalWeight = 0.0F;
  }
}
