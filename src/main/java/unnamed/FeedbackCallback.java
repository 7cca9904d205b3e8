/*
 * Callback with two no-argument outcomes, which FeedbackSubmitter.submit reports to when a
 * callback is given.
 */
package unnamed;

interface FeedbackCallback {
	void onSuccess();
	void onFailure();
}
