package unnamed;

/**
 * Implement this interface to handle errors during background operations.
 */
public interface ErrorHandler {
  /**
   * Handles an error.
   */
  void onError(Throwable error);
}
