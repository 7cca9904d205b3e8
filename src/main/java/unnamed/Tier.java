/*
 * Maps the numbers 0 to 7 to eight shared constants, from IDLE to RETRIED, with getNumber as the
 * inverse.
 */
package unnamed;

public final class Tier implements ProtoEnum {

  public final int value;

  private Tier(int value) {
    this.value = value;
  }

  /**
   * For example, fromInt(5) gives FAILED and getNumber on it gives 5 again, while 8 throws
   * IllegalArgumentException. Since the constructor is private, results can be compared with the
   * constants using ==.
   */
  @Internal
  public static final Tier fromInt(int value) {
    switch (value) {
      case 0: return IDLE;
      case 1: return QUEUED;
      case 2: return RUNNING;
      case 3: return PAUSED;
      case 4: return DONE;
      case 5: return FAILED;
      case 6: return CANCELLED;
      case 7: return RETRIED;
      default: throw new IllegalArgumentException();
    }
  }

  @Override
  public final int getNumber() {
    return value;
  }

  public static final Tier IDLE = new Tier(0);
  public static final Tier QUEUED = new Tier(1);
  public static final Tier RUNNING = new Tier(2);
  public static final Tier PAUSED = new Tier(3);
  public static final Tier DONE = new Tier(4);
  public static final Tier FAILED = new Tier(5);
  public static final Tier CANCELLED = new Tier(6);
  public static final Tier RETRIED = new Tier(7);
}
