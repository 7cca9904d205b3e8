/*
 * Declares a refresh call with no result and an ensureSubscribed call that returns a String.
 */
package unnamed;

interface TextProvider {
	void refresh();
	String ensureSubscribed();
}
