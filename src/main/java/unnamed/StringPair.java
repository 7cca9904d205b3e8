package unnamed;

/**
 * Holds a pair of related strings.
 */
public final class StringPair {

  public final String key;
  public final String value;

  /**
   * Both strings are stored as given; null is not checked.
   */
  public StringPair(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
