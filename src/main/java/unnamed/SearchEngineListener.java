/*
 * Callbacks the manager fires when entries are added, removed or changed, when the default changes
 * (new first, then old), and after loading.
 */
package unnamed;

interface SearchEngineListener {
	public abstract void onEngineAdded(SearchEngineEntry engine);

	public abstract void onDefaultChanged(SearchEngineEntry newDefault, SearchEngineEntry oldDefault);

	public abstract void onEngineRemoved(SearchEngineEntry engine);

	public abstract void onEngineChanged(SearchEngineEntry search);

	public abstract void onLoaded();
}
