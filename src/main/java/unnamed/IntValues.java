package unnamed;

/**
 * Holds the two allowed int constants; VALUES lists them.
 */
public final class IntValues {
  public static final int VALUE_ONE = 1;
  public static final int VALUE_TWO = 2;
  private static final int[] VALUES = new int[] {
      VALUE_ONE,
      VALUE_TWO,
  };


  protected IntValues() {
  }
}
