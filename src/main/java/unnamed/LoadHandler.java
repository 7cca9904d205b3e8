/*
 * Three-way result callback: accept, reject, or cancel without choosing.
 */
package unnamed;

public interface LoadHandler {
	void onAccept();

	void onReject();

	void onCancel();
}
