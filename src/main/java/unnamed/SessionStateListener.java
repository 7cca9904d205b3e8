/*
 * Funnels all five search engine callbacks into onSearchEngineChanged, which reads the manager's
 * default engine. NavigationPresenter creates it with a reference back to itself and registers it
 * with the search engine manager in its constructor.
 */
package unnamed;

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
  public final void onEngineAdded(SearchEngineEntry engine)
  {
    onSearchEngineChanged();
  }

  @Override
  public final void onDefaultChanged(SearchEngineEntry newDefault, SearchEngineEntry oldDefault)
  {
    onSearchEngineChanged();
  }

  @Override
  public final void onEngineRemoved(SearchEngineEntry engine)
  {
    onSearchEngineChanged();
  }

  @Override
  public final void onEngineChanged(SearchEngineEntry search)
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
    SearchEngineEntry state = SearchEngineManager.getInstance().defaultEngine;
  }
}
