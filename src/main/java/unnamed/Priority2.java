package unnamed;

/**
 * Four values, 0 to 3, with NONE at 0.
 */
public final class Priority2 implements ProtoEnum {

  public final int value;

  private Priority2(int value) {
    this.value = value;
  }

  @Internal
  public static final Priority2 fromInt(int value) {
    switch (value) {
      case 0: return NONE;
      case 1: return LOW;
      case 2: return MEDIUM;
      case 3: return HIGH;
      // Numbers outside 0 to 3 throw, so any newly added value must also get a case here.
      default: throw new IllegalArgumentException();
    }
  }

  @Override
  public final int getNumber() {
    return value;
  }

  public static final Priority2 NONE = new Priority2(0);
  public static final Priority2 LOW = new Priority2(1);
  public static final Priority2 MEDIUM = new Priority2(2);
  public static final Priority2 HIGH = new Priority2(3);
}
