package unnamed;

/**
 * Invalidates an asset in some context-specific manner.
 */
public interface Invalidator {
  /**
   * Requests a redraw.
   */
  void requestRedraw();
}
