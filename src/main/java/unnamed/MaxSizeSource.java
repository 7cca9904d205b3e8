/*
 * A SizeSource that queries both sources on every call and reports the larger value; on a tie it
 * returns first's value.
 */
package unnamed;

final class MaxSizeSource implements SizeSource {
  private final SizeSource first;
  private final SizeSource second;

  MaxSizeSource(SizeSource first, SizeSource second) {
    this.first = first;
    this.second = second;
  }

  @Override public final int getSize() {
    int s = first.getSize();
    int t = second.getSize();
    return s >= t ? s : t;
  }
}
