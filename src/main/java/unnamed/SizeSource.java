/*
 * Supplies an integer size on demand, read on each call.
 */
package unnamed;

public interface SizeSource {
  int getSize();
}
