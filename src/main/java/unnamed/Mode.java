/*
 * Maps 0 and 1 to the shared constants OFF and ON, and getNumber turns them back into numbers.
 */
package unnamed;

public final class Mode implements ProtoEnum {

  public final int value;

  private Mode(int value) {
    this.value = value;
  }

  /**
   * Any value other than 0 or 1 throws IllegalArgumentException.
   */
  @Internal
  public static final Mode fromInt(int value) {
    switch (value) {
      case 0: return OFF;
      case 1: return ON;
      default: throw new IllegalArgumentException();
    }
  }

  @Override
  public final int getNumber() {
    return value;
  }

  public static final Mode OFF = new Mode(0);
  public static final Mode ON = new Mode(1);
}
