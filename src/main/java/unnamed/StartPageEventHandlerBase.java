/*
 * Binds thirty event classes to ids 0 to 29 and routes each delivered event to a matching abstract
 * handler, so a subclass only has to implement the handlers. getSubscribers builds a map from each
 * event class to a single IndexedSubscriberMethod that carries an id and this object. dispatch
 * takes that id back, casts the event to the class registered under it and calls the handler. The
 * two tables must keep the same pairing of id, class and handler, or an event reaches the wrong
 * handler or fails its cast. The object offers no producers.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The object serves as the EventSource whose table is read, and also as the EventBus2 handed to
 * each IndexedSubscriberMethod together with its id.
 */
abstract class StartPageEventHandlerBase implements EventSource, EventBus2 {
    /**
     * This instance, typed as EventBus2; it is passed to every IndexedSubscriberMethod built in
     * getSubscribers.
     */
    private final EventBus2 selfRef = this;

    public StartPageEventHandlerBase() {
    }

    /**
     * The argument is ignored and the map from Collections.emptyMap is immutable, so callers get
     * no producers and cannot add any.
     */
    @Override
    public final Map<Class<?>, ProducerMethod> getProducers(Object object) {
        return Collections.emptyMap();
    }

    /**
     * The argument is ignored. Each call builds a new HashMap holding one immutable singleton set
     * per event class, so a caller may change the outer map without affecting later calls.
     */
    @Override
    public final Map<Class<?>, Set<SubscriberMethod>> getSubscribers(Object object) {
        // each event type is bound to the index under which dispatch() handles it
        Map<Class<?>, Set<SubscriberMethod>> result = new HashMap<>(30);
        // Ids run in the same order as the cases in dispatch, starting with 0 for ViewClickEvent
        // and ending with 29 for FeatureActivatedEvent.
        result.put(ViewClickEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(0, selfRef)));
        result.put(ViewLongClickEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(1, selfRef)));
        result.put(TextClickEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(2, selfRef)));
        result.put(InstallFailedEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(3, selfRef)));
        // StringHolder under id 4 reaches onLanguageChanged, and StringPair under id 6 reaches
        // onSettingChanged.
        result.put(StringHolder.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(4, selfRef)));
        result.put(ThemeChangedEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(5, selfRef)));
        result.put(StringPair.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(6, selfRef)));
        result.put(SearchCategoryChangedEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(7, selfRef)));
        result.put(SuggestionHolder.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(8, selfRef)));
        // SessionEvent under id 9 is routed to onOmniSearch.
        result.put(SessionEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(9, selfRef)));
        result.put(FocusEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(10, selfRef)));
        result.put(TabAddedEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(11, selfRef)));
        result.put(TabClosedEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(12, selfRef)));
        result.put(BooleanTabEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(13, selfRef)));
        result.put(StartpageActivatedEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(14, selfRef)));
        result.put(StartpageDeactivatedEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(15, selfRef)));
        result.put(MainActivityShownEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(16, selfRef)));
        result.put(MainActivityHiddenEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(17, selfRef)));
        result.put(TabsClosedEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(18, selfRef)));
        result.put(TabCountChangedEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(19, selfRef)));
        result.put(DownloadFinishedEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(20, selfRef)));
        result.put(StatChangedEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(21, selfRef)));
        result.put(FavoriteStateEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(22, selfRef)));
        result.put(TextEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(23, selfRef)));
        // LabelValue (24), NewsPushMarker (26) and NewsPushToken (27) reach the feed article click
        // handler and the discover article click and impression handlers.
        result.put(LabelValue.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(24, selfRef)));
        result.put(FeedArticleImpressionEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(25, selfRef)));
        result.put(NewsPushMarker.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(26, selfRef)));
        result.put(NewsPushToken.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(27, selfRef)));
        result.put(SourceEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(28, selfRef)));
        result.put(FeatureActivatedEvent.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(29, selfRef)));

        return result;
    }

    /**
     * If methodId and the event's class don't match, the cast throws ClassCastException. An id
     * outside 0 to 29 matches no case, so nothing is called.
     */
    @Override
    public final void dispatch(int methodId, Object event) {
        switch (methodId) {
            case 0 :
                // Ids 0 and 2 both lead to view-click handlers, but id 0 carries a View and id 2
                // carries a TextClickEvent.
                onViewIdClicked((ViewClickEvent) event);
                break;
            case 1 :
                onViewLongClicked((ViewLongClickEvent) event);
                break;
            case 2 :
                onViewClicked((TextClickEvent) event);
                break;
            case 3 :
                onInstallFailed((InstallFailedEvent) event);
                break;
            case 4 :
                onLanguageChanged((StringHolder) event);
                break;
            case 5 :
                onThemeChanged((ThemeChangedEvent) event);
                break;
            case 6 :
                onSettingChanged((StringPair) event);
                break;
            case 7 :
                onSearchCategoryChanged((SearchCategoryChangedEvent) event);
                break;
            case 8 :
                onSuggestionClicked((SuggestionHolder) event);
                break;
            case 9 :
                onOmniSearch((SessionEvent) event);
                break;
            case 10 :
                onOmnibarFocusChanged((FocusEvent) event);
                break;
            case 11 :
                onTabAdded((TabAddedEvent) event);
                break;
            case 12 :
                onTabRemoved((TabClosedEvent) event);
                break;
            case 13 :
                onTabLoadingChanged((BooleanTabEvent) event);
                break;
            case 14 :
                onStartpageActivated((StartpageActivatedEvent) event);
                break;
            case 15 :
                onStartpageDeactivated((StartpageDeactivatedEvent) event);
                break;
            case 16 :
                onMainActivityShown((MainActivityShownEvent) event);
                break;
            case 17 :
                onMainActivityHidden((MainActivityHiddenEvent) event);
                break;
            case 18 :
                onTabsClosed((TabsClosedEvent) event);
                break;
            case 19 :
                onTabCountChanged((TabCountChangedEvent) event);
                break;
            case 20 :
                onDownloadStatusChanged((DownloadFinishedEvent) event);
                break;
            case 21 :
                onUsageDataUpdated((StatChangedEvent) event);
                break;
            case 22 :
                onFavoriteActivated((FavoriteStateEvent) event);
                break;
            case 23 :
                onFeedCategoryChanged((TextEvent) event);
                break;
            case 24 :
                onFeedArticleClicked((LabelValue) event);
                break;
            case 25 :
                onFeedArticleImpression((FeedArticleImpressionEvent) event);
                break;
            case 26 :
                onDiscoverArticleClicked((NewsPushMarker) event);
                break;
            case 27 :
                onDiscoverArticleImpression((NewsPushToken) event);
                break;
            case 28 :
                onNewsSourceChanged((SourceEvent) event);
                break;
            case 29 :
                onFeatureActivated((FeatureActivatedEvent) event);
                break;
        }
    }

    /**
     * The handlers are declared in a different order from dispatch; each is reached only through
     * its id, and this one through id 18.
     */
    public abstract void onTabsClosed(TabsClosedEvent event);

    /**
     * Reached through id 10.
     */
    public abstract void onOmnibarFocusChanged(FocusEvent event);

    /**
     * Reached through id 9, carrying a SessionEvent.
     */
    public abstract void onOmniSearch(SessionEvent event);

    /**
     * Reached through id 5.
     */
    public abstract void onThemeChanged(ThemeChangedEvent event);

    /**
     * Reached through id 29, the last case.
     */
    public abstract void onFeatureActivated(FeatureActivatedEvent event);

    /**
     * Reached through id 2, carrying a TextClickEvent.
     */
    public abstract void onViewClicked(TextClickEvent event);

    /**
     * Reached through id 0, carrying a ViewClickEvent.
     */
    public abstract void onViewIdClicked(ViewClickEvent event);

    /**
     * Reached through id 1.
     */
    public abstract void onViewLongClicked(ViewLongClickEvent event);

    /**
     * Reached through id 21, carrying a StatChangedEvent.
     */
    public abstract void onUsageDataUpdated(StatChangedEvent event);

    /**
     * Reached through id 8.
     */
    public abstract void onSuggestionClicked(SuggestionHolder event);

    /**
     * Reached through id 11.
     */
    public abstract void onTabAdded(TabAddedEvent event);

    /**
     * Reached through id 19.
     */
    public abstract void onTabCountChanged(TabCountChangedEvent event);

    /**
     * Reached through id 13, carrying a BooleanTabEvent.
     */
    public abstract void onTabLoadingChanged(BooleanTabEvent event);

    /**
     * Reached through id 12, carrying a TabClosedEvent.
     */
    public abstract void onTabRemoved(TabClosedEvent event);

    /**
     * Reached through id 14.
     */
    public abstract void onStartpageActivated(StartpageActivatedEvent event);

    /**
     * Reached through id 15.
     */
    public abstract void onStartpageDeactivated(StartpageDeactivatedEvent event);

    /**
     * Reached through id 3.
     */
    public abstract void onInstallFailed(InstallFailedEvent event);

    /**
     * Reached through id 16.
     */
    public abstract void onMainActivityShown(MainActivityShownEvent event);

    /**
     * Reached through id 17.
     */
    public abstract void onMainActivityHidden(MainActivityHiddenEvent event);

    /**
     * Reached through id 20, carrying a DownloadFinishedEvent.
     */
    public abstract void onDownloadStatusChanged(DownloadFinishedEvent event);

    /**
     * Reached through id 22.
     */
    public abstract void onFavoriteActivated(FavoriteStateEvent event);

    /**
     * Reached through id 4, carrying a StringHolder.
     */
    public abstract void onLanguageChanged(StringHolder event);

    /**
     * Reached through id 24, carrying a LabelValue.
     */
    public abstract void onFeedArticleClicked(LabelValue event);

    /**
     * Reached through id 25.
     */
    public abstract void onFeedArticleImpression(FeedArticleImpressionEvent event);

    /**
     * Reached through id 26, carrying a NewsPushMarker.
     */
    public abstract void onDiscoverArticleClicked(NewsPushMarker event);

    /**
     * Reached through id 27, carrying a NewsPushToken.
     */
    public abstract void onDiscoverArticleImpression(NewsPushToken event);

    /**
     * Reached through id 7.
     */
    public abstract void onSearchCategoryChanged(SearchCategoryChangedEvent event);

    /**
     * Reached through id 6, carrying a StringPair.
     */
    public abstract void onSettingChanged(StringPair event);

    /**
     * Reached through id 23, carrying a TextEvent.
     */
    public abstract void onFeedCategoryChanged(TextEvent event);

    /**
     * Reached through id 28, carrying a SourceEvent.
     */
    public abstract void onNewsSourceChanged(SourceEvent event);
}
