package unnamed;

interface SearchEngineListener {
	public abstract void onEngineAdded(SearchEngine3 engine);

	public abstract void onDefaultChanged(SearchEngine3 newDefault, SearchEngine3 oldDefault);

	public abstract void onEngineRemoved(SearchEngine3 engine);

	public abstract void onEngineChanged(SearchEngine3 search);

	public abstract void onLoaded();
}
