/*
 * Callback from SyncProviders, fired when the filtered provider list changes.
 */
package unnamed;

interface ProviderChangeListener {

	void onProvidersChanged();

}
