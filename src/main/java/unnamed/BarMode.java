/*
 * Holds the two bar mode constants, normal as 1 and compact as 2, and an array listing them.
 */
package unnamed;

public final class BarMode
{
  public static final int MODE_NORMAL = 1;
  public static final int MODE_COMPACT = 2;

  private static final int[] MODES = new int[] {
      MODE_NORMAL,
      MODE_COMPACT
  };

  protected BarMode()
  {
  }
}
