/*
 * Immutable holder for the card presenters and collaborators a start page is built from: the
 * presenter list, data store, offset-listener registry, session store, navigator and a privately
 * kept watcher. Each config creates its own CardRemovalListener as its default start-page
 * listener.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.List;

public final class StartPageConfig implements StartPageViewFactory {
    public final List<CardPresenter> items;
    public final PlayerController dataStore;
    public final OffsetListenerRegistry offsetListeners;
    public final TaskPoster sessionStore;
    private final OrientationWatcher prefs;
    public final ModeObservable navigator;

    public final StartPageListener defaultListener = new CardRemovalListener();

    public StartPageConfig(List<CardPresenter> items, PlayerController dataStore, OffsetListenerRegistry offsetListeners, TaskPoster sessionStore,
                           OrientationWatcher prefs, ModeObservable navigator) {
        super();
        this.items = items;
        this.dataStore = dataStore;
        this.offsetListeners = offsetListeners;
        this.sessionStore = sessionStore;
        this.prefs = prefs;
        this.navigator = navigator;
    }

    @Override
    public final StartPageView createPageView(ViewGroup container, ContentSource item) {
        throw new UnsupportedOperationException("BITEME");
    }
}
