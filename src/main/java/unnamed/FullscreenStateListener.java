/*
 * Reacts to every settings change by asking the navigation presenter to refresh the menu button
 * highlight; the changed flag is not consulted.
 */
package unnamed;

final class FullscreenStateListener implements SettingsObserver
{
  final NavigationPresenter presenter;

  private FullscreenStateListener(NavigationPresenter presenter)
  {
    this.presenter = presenter;
  }

  FullscreenStateListener(NavigationPresenter presenter, byte ignored)
  {
    this(presenter);
  }

  @Override
  public final void onSettingsChanged(boolean changed)
  {
    presenter.refreshHighlight();
  }
}
