/*
 * Callback pair for a warning choice: proceed or cancel.
 */
package unnamed;

public interface SslWarningListener {
	void onProceed();

	void onCancel();
}
