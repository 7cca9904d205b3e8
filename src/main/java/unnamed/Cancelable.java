/*
 * Single-method contract for anything whose pending work can be cancelled.
 */
package unnamed;

public interface Cancelable {
  void cancel();
}
