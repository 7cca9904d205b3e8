/*
 * PopupCoordinator calls onCancel on these after each popup show and each reported change.
 */
package unnamed;

public interface UiChangeListener {
	void onCancel();
}
