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

  /**
   * Maps a zero-based index to a value; any index out of range falls back to VALUE_ONE.
   */
  public static int fromIndex(int index) {
    switch (index) {
      case 0:
        return VALUE_ONE;
      case 1:
        return VALUE_TWO;
      default:
        return VALUE_ONE;
    }
  }


  protected IntValues() {
  }
}
