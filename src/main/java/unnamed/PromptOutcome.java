/*
 * Maps 0 to 3 to the shared constants NONE, LOW, MEDIUM and HIGH, and getNumber gives the number
 * back.
 */
package unnamed;

public final class PromptOutcome implements ProtoEnum {

  public final int value;

  private PromptOutcome(int value) {
    this.value = value;
  }

  /**
   * For example, fromInt(0) gives NONE and fromInt(4) throws IllegalArgumentException; the private
   * constructor keeps these four instances the only ones.
   */
  @Internal
  public static final PromptOutcome fromInt(int value) {
    switch (value) {
      case 0: return NONE;
      case 1: return LOW;
      case 2: return MEDIUM;
      case 3: return HIGH;
      default: throw new IllegalArgumentException();
    }
  }

  @Override
  public final int getNumber() {
    return value;
  }

  public static final PromptOutcome NONE = new PromptOutcome(0);
  public static final PromptOutcome LOW = new PromptOutcome(1);
  public static final PromptOutcome MEDIUM = new PromptOutcome(2);
  public static final PromptOutcome HIGH = new PromptOutcome(3);
}
