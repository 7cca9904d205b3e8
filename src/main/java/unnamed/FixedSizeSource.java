/*
 * A SizeSource that reports the size fixed at construction.
 */
package unnamed;

final class FixedSizeSource implements SizeSource {
  private final int size;

  FixedSizeSource(int size) {
    this.size = size;
  }

  @Override public final int getSize() {
    return size;
  }
}
