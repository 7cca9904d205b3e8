package unnamed;

/**
 * This class is used to wrap an error message and {@link Throwable} cause into a new exception of a type
 * {@link AdException}.
 */
public final class WrappedAdException extends AdException {
  /**
   * Construct a new wrapped ad exception.
   *
   * @param message the error message.
   * @param cause   the original exception.
   */
  public WrappedAdException(String message, Throwable cause) {
    super(message, cause);
  }
}
