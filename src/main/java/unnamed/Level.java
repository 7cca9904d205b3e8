/*
 * Maps the numbers 0, 1 and 2 to three shared constants and back through getNumber.
 */
package unnamed;

public final class Level implements ProtoEnum {

  public final int value;

  private Level(int value) {
    this.value = value;
  }

  /**
   * For example, fromInt(2) gives HIGH, while fromInt(3) or any negative number throws
   * IllegalArgumentException.
   */
  @Internal
  public static final Level fromInt(int value) {
    switch (value) {
      case 0: return LOW;
      case 1: return MEDIUM;
      case 2: return HIGH;
      default: throw new IllegalArgumentException();
    }
  }

  @Override
  public final int getNumber() {
    return value;
  }

  public static final Level LOW = new Level(0);
  public static final Level MEDIUM = new Level(1);
  public static final Level HIGH = new Level(2);
}
