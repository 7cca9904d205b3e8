package unnamed;

/**
 * The base class for all ad exceptions.
 */
public class AdException extends Exception {
  /**
   * Constructs a new {@code AdException} that includes the current stack trace.
   *
   * @param detail the detail message for this exception.
   */
  public AdException(String detail) {
    super(detail);
  }

  /**
   * Constructs a new {@code AdException} with the specified detail message and cause.
   *
   * @param detail the detail message for this exception.
   * @param cause  the cause for this exception.
   */
  public AdException(String detail, Throwable cause) {
    super(detail, cause);
  }
}
