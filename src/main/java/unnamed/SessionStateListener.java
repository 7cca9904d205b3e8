package unnamed;

/**
 * Looks up the default engine on a change but does nothing with it.
 */
final class SessionStateListener implements SearchEngineListener
{
  final NavigationPresenter presenter;

  private SessionStateListener(NavigationPresenter presenter)
  {
    this.presenter = presenter;
  }

  SessionStateListener(NavigationPresenter presenter, byte ignored)
  {
    this(presenter);
  }

  @Override
  public final void onEngineAdded(SearchEngine3 engine)
  {
    onSearchEngineChanged();
  }

  @Override
  public final void onDefaultChanged(SearchEngine3 newDefault, SearchEngine3 oldDefault)
  {
    onSearchEngineChanged();
  }

  @Override
  public final void onEngineRemoved(SearchEngine3 engine)
  {
    onSearchEngineChanged();
  }

  @Override
  public final void onEngineChanged(SearchEngine3 search)
  {
    onSearchEngineChanged();
  }

  @Override
  public final void onLoaded()
  {
    onSearchEngineChanged();
  }

  public final void onSearchEngineChanged()
  {
    SearchEngine3 state = SearchEngineManager.getInstance().defaultEngine;
  }
}
