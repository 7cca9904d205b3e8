/*
 * Empty class whose only constructor reachable from outside takes an ignored byte.
 */
package unnamed;

public class NonInstantiable {
  private NonInstantiable() {}

  NonInstantiable(byte b) {
    this();
  }
}
