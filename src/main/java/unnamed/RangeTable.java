package unnamed;

/**
 * Contains a set of codepoint ranges, given as parallel arrays of
 * range starts and range ends.
 */
public final class RangeTable {

  /**
   * Holds range starts; starts[i] and ends[i] give the ends of range i, so both arrays must be the
   * same length.
   */
  public final int[] starts;
  public final int[] ends;

  RangeTable(int[] starts, int[] ends) {
    this.starts = starts;
    this.ends = ends;
  }
}
