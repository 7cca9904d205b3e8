/*
 * Outcomes of a push request: success, a refusal with the server's message, or a network error.
 */
package unnamed;

interface PushCallback2 {
	void onSuccess();

	void onFailure(String err);

	void onNetworkError(String err);
}
