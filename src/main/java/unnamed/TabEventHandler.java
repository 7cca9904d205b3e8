/*
 * Bus subscriber that refreshes the presenter's button flags. Loaded, bar changed and bar updated
 * events always trigger updateButtons. Navigated, committed and finished events do so only for the
 * active tab, since the flags describe that tab alone.
 */
package unnamed;

final class TabEventHandler {

    final NavigationPresenter presenter;

    private TabEventHandler(NavigationPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    TabEventHandler(NavigationPresenter presenter, byte ignored) {
        this(presenter);
    }

    @Subscribe
    public final void onTabLoaded(StateEvent event) {
        this.presenter.updateButtons();
    }

    @Subscribe
    public final void onTabNavigated(BooleanTabEvent event) {
        if (event.tab.isActive()) {
            this.presenter.updateButtons();
        }
    }

    @Subscribe
    public final void onTabCommitted(NavigationEvent2 event) {
        if (event.tab.isActive()) {
            this.presenter.updateButtons();
        }
    }

    @Subscribe
    public final void onTabFinished(TabCreatedEvent event) {
        if (event.tab.isActive()) {
            this.presenter.updateButtons();
        }
    }

    @Subscribe
    public final void onBarChanged(SyncStatusChangedEvent event) {
        this.presenter.updateButtons();
    }

    @Subscribe
    public final void onBarUpdated(NonInstantiable2 event) {
        this.presenter.updateButtons();
    }
}
