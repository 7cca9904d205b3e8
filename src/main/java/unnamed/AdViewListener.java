package unnamed;

public interface AdViewListener {
  /**
   * Called when the user wants to close the current view
   */
  void onClose();

  /**
   * Called when the user performs an action
   */
  void onAction(AdAction action);

  /**
   * Called when the user clicks on an option item
   */
  void onItemClick(AdInfo item);

  /**
   * Called to perform ad choices expansion on the view
   * @param shouldExpand true if the view should be expanded
   */
  void onExpandChange(boolean shouldExpand);

  /**
   * Called once the view is displayed.
   */
  void onShown();

  /**
   * Called once the view is no longer displayed.
   */
  void onHidden();

  /**
   * Called when the user clicks on 'Ad Choices'
   */
  void onAdChoicesClick();
}
