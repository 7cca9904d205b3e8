/*
 * Sign-in kind recorded on each SyncProvider, either GOOGLE or WEBVIEW.
 */
package unnamed;

enum SyncProviderType {
	GOOGLE, WEBVIEW
}
