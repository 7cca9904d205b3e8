/*
 * Immutable holder of a single string value, set at construction.
 */
package unnamed;

public class NamedValue {
  public final String value;

  public NamedValue(String value) {
    this.value = value;
  }

}
