/*
 * Maps 0, 1 and 2 to the constants DRAFT, PUBLISHED and ARCHIVED, and getNumber returns the same
 * number.
 */
package unnamed;

public final class Stage implements ProtoEnum {

  public final int value;

  private Stage(int value) {
    this.value = value;
  }

  /**
   * Any value outside 0 to 2 throws IllegalArgumentException instead of returning null.
   */
  @Internal
  public static final Stage fromInt(int value) {
    switch (value) {
      case 0: return DRAFT;
      case 1: return PUBLISHED;
      case 2: return ARCHIVED;
      default: throw new IllegalArgumentException();
    }
  }

  @Override
  public final int getNumber() {
    return value;
  }

  public static final Stage DRAFT = new Stage(0);
  public static final Stage PUBLISHED = new Stage(1);
  public static final Stage ARCHIVED = new Stage(2);
}
