package unnamed;

/**
 * Single check for whether an object is usable.
 */
public interface Checkable3 {
  public boolean isValid();
}
