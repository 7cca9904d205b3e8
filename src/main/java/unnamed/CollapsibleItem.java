/*
 * Anything that can report whether it is still valid.
 */
package unnamed;

public interface CollapsibleItem {
  public boolean isValid();
}
