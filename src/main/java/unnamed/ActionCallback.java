package unnamed;

/**
 * An action to execute.
 */
public interface ActionCallback {

  /**
   * Runs the related action.
   */
  void invoke();
}
