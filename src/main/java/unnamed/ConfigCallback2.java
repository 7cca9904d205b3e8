/*
 * Reports the outcome of a feed config fetch: parsed settings or failure.
 */
package unnamed;

interface ConfigCallback2 {

	void onConfigLoaded(FilterSettings settings);
	void onConfigFailed();
}
