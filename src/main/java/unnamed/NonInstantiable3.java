package unnamed;

/**
 * Holds no state; the private constructor blocks instantiation from outside.
 */
public class NonInstantiable3 {

  private NonInstantiable3() {
  }

  // Gives package access to the private constructor.
  NonInstantiable3(byte marker) {
    this();
  }
}
