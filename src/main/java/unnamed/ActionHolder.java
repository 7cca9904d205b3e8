package unnamed;

/**
 * Holds a label for a callback.
 */
public final class ActionHolder {

  /**
   * Both fields are public and mutable, and either may be null.
   */
  public StringPair label;
  public ActionCallback callback;
}
