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
  public final void onSearchEngineChanged()
  {
    SearchEngine2 state = SearchEngineManager.getInstance().defaultEngine;
  }
}
