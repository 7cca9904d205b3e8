/*
 * Implements both bus-facing interfaces on one abstract base. findSubscribers builds a table from
 * 106 event classes to one-element sets of IndexedSubscriberMethod, each built from an integer
 * index and this object. dispatch turns that integer back into a typed call on one of 106 abstract
 * handlers. findProducers contributes nothing, and the static unregister forwards to EventBus. The
 * only instance state is the self reference that every table entry receives.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Generated-style subscriber table: every event class maps to one index, and dispatch routes that
 * index to the matching handler method. The map in findSubscribers and the switch in dispatch
 * must stay in step; adding an event type means adding a put with the next free index, a case with
 * the same index and cast, and an abstract handler method. A mismatch casts the event to the
 * wrong class and throws ClassCastException at dispatch time.
 */
abstract class EventDispatcher implements EventSource, EventBus2 {
  /**
   * Every IndexedSubscriberMethod is handed this same instance, so all indices dispatch back into
   * this object.
   */
  private final EventBus2 self = this;

  /** Takes a subscriber off the bus (the same as EventBus.unregister). */
  public static void unregister(Object listener) {
    // Static and stateless, so it needs no instance. The listener goes straight through, and this
    // class keeps no record of registrations.
    EventBus.unregister(listener);
  }

  /** The handler produces no events. */
  @Override
  public final Map<Class<?>, ProducerMethod> findProducers(Object object) {
    // Collections.emptyMap is immutable, so a caller that tries to put into the result gets
    // UnsupportedOperationException.
    return Collections.emptyMap();
  }

  /**
   * The object argument is never read. Every call returns the same 106 entries whatever is passed,
   * and all of them point back at this instance, not at the argument.
   */
  @Override
  public final Map<Class<?>, Set<SubscriberMethod>> findSubscribers(Object object) {
    // A new HashMap is built on each call, sized for the 106 entries below, so a caller can change
    // it without affecting later calls. Each value is an immutable singleton set, so adding a
    // second method for one class throws UnsupportedOperationException.
    Map<Class<?>, Set<SubscriberMethod>> map = new HashMap<Class<?>, Set<SubscriberMethod>>(106);
    // Index 0 pairs with case 0 in dispatch, which casts to PageInfoEvent and calls
    // onPageInfoChanged. Each line below follows the same pattern, one index higher than the line
    // before.
    map.put(PageInfoEvent.class, Collections.singleton(new IndexedSubscriberMethod(0, self)));
    map.put(OpenUrlEvent.class, Collections.singleton(new IndexedSubscriberMethod(1, self)));
    map.put(AssistActivityAction.class, Collections.singleton(new IndexedSubscriberMethod(2, self)));
    map.put(SelectTabEvent.class, Collections.singleton(new IndexedSubscriberMethod(3, self)));
    map.put(DimmerEvent.class, Collections.singleton(new IndexedSubscriberMethod(4, self)));
    map.put(StartupFinishedEvent.class, Collections.singleton(new IndexedSubscriberMethod(5, self)));
    map.put(AppResumedEvent.class, Collections.singleton(new IndexedSubscriberMethod(6, self)));
    map.put(ToolbarStateEvent.class, Collections.singleton(new IndexedSubscriberMethod(7, self)));
    map.put(ShowErrorToastEvent.class, Collections.singleton(new IndexedSubscriberMethod(8, self)));
    // Example: ClosedTabOpenEvent maps to index 9, and dispatch(9, e) casts e back to
    // ClosedTabOpenEvent before calling onOpenLink.
    map.put(ClosedTabOpenEvent.class, Collections.singleton(new IndexedSubscriberMethod(9, self)));
    map.put(LaunchRequest.class, Collections.singleton(new IndexedSubscriberMethod(10, self)));
    map.put(EmptyMarker.class, Collections.singleton(new IndexedSubscriberMethod(11, self)));
    map.put(BlankEvent.class, Collections.singleton(new IndexedSubscriberMethod(12, self)));
    map.put(ShowTabsEvent.class, Collections.singleton(new IndexedSubscriberMethod(13, self)));
    map.put(CrashCommand.class, Collections.singleton(new IndexedSubscriberMethod(14, self)));
    map.put(PixelizeCommand.class, Collections.singleton(new IndexedSubscriberMethod(15, self)));
    map.put(SuppressPromptsCommand.class, Collections.singleton(new IndexedSubscriberMethod(16, self)));
    map.put(TrimMemoryCommand.class, Collections.singleton(new IndexedSubscriberMethod(17, self)));
    map.put(ShowClosedTabsEvent.class, Collections.singleton(new IndexedSubscriberMethod(18, self)));
    map.put(BlankMarker.class, Collections.singleton(new IndexedSubscriberMethod(19, self)));
    map.put(RunnableHolder.class, Collections.singleton(new IndexedSubscriberMethod(20, self)));
    map.put(BlankSignal.class, Collections.singleton(new IndexedSubscriberMethod(21, self)));
    map.put(StringHolder.class, Collections.singleton(new IndexedSubscriberMethod(22, self)));
    map.put(ViewRequest.class, Collections.singleton(new IndexedSubscriberMethod(23, self)));
    // If a class were put twice, the later put would replace the earlier entry, and that entry's
    // index would no longer appear anywhere in the table.
    map.put(ItemKind.class, Collections.singleton(new IndexedSubscriberMethod(24, self)));
    map.put(ListItemHolder.class, Collections.singleton(new IndexedSubscriberMethod(25, self)));
    map.put(FragmentTransition.class, Collections.singleton(new IndexedSubscriberMethod(26, self)));
    map.put(FlagsHolder.class, Collections.singleton(new IndexedSubscriberMethod(27, self)));
    map.put(ExternalIntentEvent.class, Collections.singleton(new IndexedSubscriberMethod(28, self)));
    map.put(TabHolder.class, Collections.singleton(new IndexedSubscriberMethod(29, self)));
    map.put(BooleanHolder.class, Collections.singleton(new IndexedSubscriberMethod(30, self)));
    map.put(LockChromeEvent.class, Collections.singleton(new IndexedSubscriberMethod(31, self)));
    map.put(ActionBarItemEvent.class, Collections.singleton(new IndexedSubscriberMethod(32, self)));
    map.put(ToolbarVisibilityEvent.class, Collections.singleton(new IndexedSubscriberMethod(33, self)));
    map.put(NavigationEvent.class, Collections.singleton(new IndexedSubscriberMethod(34, self)));
    map.put(NamedFolder.class, Collections.singleton(new IndexedSubscriberMethod(35, self)));
    map.put(RouteSpan.class, Collections.singleton(new IndexedSubscriberMethod(36, self)));
    map.put(NamedSource.class, Collections.singleton(new IndexedSubscriberMethod(37, self)));
    map.put(NavigationCommand.class, Collections.singleton(new IndexedSubscriberMethod(38, self)));
    map.put(BrowserRequest.class, Collections.singleton(new IndexedSubscriberMethod(39, self)));
    map.put(ResetPageEvent.class, Collections.singleton(new IndexedSubscriberMethod(40, self)));
    map.put(ClearBrowserStateEvent.class, Collections.singleton(new IndexedSubscriberMethod(41, self)));
    map.put(PageLoadFinishedEvent.class, Collections.singleton(new IndexedSubscriberMethod(42, self)));
    map.put(TabReadyEvent.class, Collections.singleton(new IndexedSubscriberMethod(43, self)));
    map.put(ResourceLoadRequest.class, Collections.singleton(new IndexedSubscriberMethod(44, self)));
    map.put(FlagEvent2.class, Collections.singleton(new IndexedSubscriberMethod(45, self)));
    map.put(FeedbackPopupEvent.class, Collections.singleton(new IndexedSubscriberMethod(46, self)));
    map.put(StateEvent.class, Collections.singleton(new IndexedSubscriberMethod(47, self)));
    map.put(BooleanTabEvent.class, Collections.singleton(new IndexedSubscriberMethod(48, self)));
    map.put(TabShownEvent.class, Collections.singleton(new IndexedSubscriberMethod(49, self)));
    map.put(ContentEvent.class, Collections.singleton(new IndexedSubscriberMethod(50, self)));
    map.put(SizeEvent.class, Collections.singleton(new IndexedSubscriberMethod(51, self)));
    map.put(TabClosedEvent.class, Collections.singleton(new IndexedSubscriberMethod(52, self)));
    map.put(IndexEvent.class, Collections.singleton(new IndexedSubscriberMethod(53, self)));
    map.put(TitleEvent.class, Collections.singleton(new IndexedSubscriberMethod(54, self)));
    map.put(FlaggedValue.class, Collections.singleton(new IndexedSubscriberMethod(55, self)));
    map.put(OffersAvailableEvent.class, Collections.singleton(new IndexedSubscriberMethod(56, self)));
    map.put(DialogRequest.class, Collections.singleton(new IndexedSubscriberMethod(57, self)));
    map.put(ConfigHolder.class, Collections.singleton(new IndexedSubscriberMethod(58, self)));
    map.put(DownloadRequestTask.class, Collections.singleton(new IndexedSubscriberMethod(59, self)));
    map.put(BasicDownloadTask.class, Collections.singleton(new IndexedSubscriberMethod(60, self)));
    map.put(DownloadFinishedEvent.class, Collections.singleton(new IndexedSubscriberMethod(61, self)));
    map.put(DragFeedback.class, Collections.singleton(new IndexedSubscriberMethod(62, self)));
    map.put(FavoriteStateEvent.class, Collections.singleton(new IndexedSubscriberMethod(63, self)));
    map.put(FolderChangedEvent.class, Collections.singleton(new IndexedSubscriberMethod(64, self)));
    map.put(FavoriteMarker.class, Collections.singleton(new IndexedSubscriberMethod(65, self)));
    map.put(SavedPageEvent.class, Collections.singleton(new IndexedSubscriberMethod(66, self)));
    map.put(SyncRequest.class, Collections.singleton(new IndexedSubscriberMethod(67, self)));
    map.put(HintDisplayedEvent.class, Collections.singleton(new IndexedSubscriberMethod(68, self)));
    map.put(HintDismissedEvent.class, Collections.singleton(new IndexedSubscriberMethod(69, self)));
    map.put(StateResetEvent.class, Collections.singleton(new IndexedSubscriberMethod(70, self)));
    map.put(PortalLoginEvent.class, Collections.singleton(new IndexedSubscriberMethod(71, self)));
    map.put(ArticleHolder.class, Collections.singleton(new IndexedSubscriberMethod(72, self)));
    map.put(ClosedTabsCountEvent.class, Collections.singleton(new IndexedSubscriberMethod(73, self)));
    map.put(UpdateDialogEvent.class, Collections.singleton(new IndexedSubscriberMethod(74, self)));
    map.put(SettingsEvent.class, Collections.singleton(new IndexedSubscriberMethod(75, self)));
    map.put(UpdateDialogInfo.class, Collections.singleton(new IndexedSubscriberMethod(76, self)));
    map.put(CallbackHolder.class, Collections.singleton(new IndexedSubscriberMethod(77, self)));
    map.put(KeyValueEvent.class, Collections.singleton(new IndexedSubscriberMethod(78, self)));
    map.put(SearchEngineChangedEvent.class, Collections.singleton(new IndexedSubscriberMethod(79, self)));
    map.put(SuggestionsClearedEvent.class, Collections.singleton(new IndexedSubscriberMethod(80, self)));
    map.put(SuggestionsUpdatedEvent.class, Collections.singleton(new IndexedSubscriberMethod(81, self)));
    map.put(SearchAction.class, Collections.singleton(new IndexedSubscriberMethod(82, self)));
    map.put(SettingChangedEvent.class, Collections.singleton(new IndexedSubscriberMethod(83, self)));
    map.put(SourceEvent.class, Collections.singleton(new IndexedSubscriberMethod(84, self)));
    map.put(RefreshRequestEvent.class, Collections.singleton(new IndexedSubscriberMethod(85, self)));
    map.put(CallbackHolder2.class, Collections.singleton(new IndexedSubscriberMethod(86, self)));
    map.put(RunnableHolder2.class, Collections.singleton(new IndexedSubscriberMethod(87, self)));
    map.put(StartpageActivatedEvent.class, Collections.singleton(new IndexedSubscriberMethod(88, self)));
    map.put(StartpageDeactivatedEvent.class, Collections.singleton(new IndexedSubscriberMethod(89, self)));
    map.put(SyncStatusChangedEvent.class, Collections.singleton(new IndexedSubscriberMethod(90, self)));
    map.put(BooleanOption.class, Collections.singleton(new IndexedSubscriberMethod(91, self)));
    map.put(ShowRequest.class, Collections.singleton(new IndexedSubscriberMethod(92, self)));
    map.put(HideRequest.class, Collections.singleton(new IndexedSubscriberMethod(93, self)));
    map.put(BaseHolder.class, Collections.singleton(new IndexedSubscriberMethod(94, self)));
    map.put(ToastText.class, Collections.singleton(new IndexedSubscriberMethod(95, self)));
    map.put(ToastCustom.class, Collections.singleton(new IndexedSubscriberMethod(96, self)));
    map.put(ToastShowTask.class, Collections.singleton(new IndexedSubscriberMethod(97, self)));
    map.put(ToastView.class, Collections.singleton(new IndexedSubscriberMethod(98, self)));
    map.put(ToastsEnabledEvent.class, Collections.singleton(new IndexedSubscriberMethod(99, self)));
    map.put(UrlVisitedEvent.class, Collections.singleton(new IndexedSubscriberMethod(100, self)));
    map.put(DialogHolder.class, Collections.singleton(new IndexedSubscriberMethod(101, self)));
    map.put(CameraClosedEvent.class, Collections.singleton(new IndexedSubscriberMethod(102, self)));
    map.put(BottomBarVisibilityEvent.class, Collections.singleton(new IndexedSubscriberMethod(103, self)));
    map.put(ToastMessageEvent.class, Collections.singleton(new IndexedSubscriberMethod(104, self)));
    // The highest index is 105. A new entry takes 106, and both the [0, 106) bound on dispatch and
    // the map's size hint grow with it.
    map.put(ActionModeHolder.class, Collections.singleton(new IndexedSubscriberMethod(105, self)));
    return map;
  }

  /**
   * Index must come from the table built by findSubscribers; each case casts to the class
   * registered under that same index. An index outside 0 to 105 matches no case and the event is
   * silently dropped. A null object passes the cast and reaches the overload as null. Passing an
   * object of another class than the one registered for the index throws ClassCastException.
   */
  @Override
  public final void dispatch(int index /* in range [0, 106) */, Object object) {
    // Each case ends in break, so at most one handler runs per call. Without a break, control
    // would fall into the next case and cast the same object to a different class.
    switch (index) {
      // Example: dispatch(0, e) casts e to PageInfoEvent and calls onPageInfoChanged(e) on this
      // instance, the same object every table entry carries.
      case 0: { onPageInfoChanged((PageInfoEvent) object); } break;
      case 1: { onOpenUrl((OpenUrlEvent) object); } break;
      case 2: { onOpenNewTab((AssistActivityAction) object); } break;
      case 3: { onTabSelected((SelectTabEvent) object); } break;
      case 4: { onDimmerRequested((DimmerEvent) object); } break;
      case 5: { onStartupFinished((StartupFinishedEvent) object); } break;
      case 6: { onDownloadsUpdated((AppResumedEvent) object); } break;
      case 7: { onToolbarVisibilityChanged((ToolbarStateEvent) object); } break;
      case 8: { onShowMessage((ShowErrorToastEvent) object); } break;
      case 9: { onOpenLink((ClosedTabOpenEvent) object); } break;
      case 10: { onOpenNewsDeepLink((LaunchRequest) object); } break;
      case 11: { onNewsFeedShown((EmptyMarker) object); } break;
      case 12: { onRefreshTabs((BlankEvent) object); } break;
      case 13: { onFinishBrowser((ShowTabsEvent) object); } break;
      case 14: { onForcedCrash((CrashCommand) object); } break;
      case 15: { onOverlayToggled((PixelizeCommand) object); } break;
      case 16: { onSettingsChanged((SuppressPromptsCommand) object); } break;
      case 17: { onLowMemoryTrim((TrimMemoryCommand) object); } break;
      case 18: { onShowPendingPopup((ShowClosedTabsEvent) object); } break;
      case 19: { onLayoutChanged((BlankMarker) object); } break;
      case 20: { onRunnableRequested((RunnableHolder) object); } break;
      case 21: { onStopLoading((BlankSignal) object); } break;
      case 22: { onNavigateBack((StringHolder) object); } break;
      case 23: { onActionBarStyle((ViewRequest) object); } break;
      case 24: { onMenuItemSelected((ItemKind) object); } break;
      case 25: { onPageOpenRequested((ListItemHolder) object); } break;
      case 26: { onOpenUrlRequested((FragmentTransition) object); } break;
      case 27: { onNavigateToPage((FlagsHolder) object); } break;
      case 28: { onExternalIntent((ExternalIntentEvent) object); } break;
      case 29: { onTabMenuRequested((TabHolder) object); } break;
      case 30: { onShowTabPopup((BooleanHolder) object); } break;
      case 31: { onSubtitleUpdated((LockChromeEvent) object); } break;
      case 32: { onSwitchTabRequested((ActionBarItemEvent) object); } break;
      case 33: { onGluiChanged((ToolbarVisibilityEvent) object); } break;
      case 34: { onPrepareFragments((NavigationEvent) object); } break;
      case 35: { onBookmarkCreated((NamedFolder) object); } break;
      case 36: { onTabTypeChanged((RouteSpan) object); } break;
      case 37: { onBlacklistUrl((NamedSource) object); } break;
      case 38: { onActionBarStateChanged((NavigationCommand) object); } break;
      case 39: { onNavigationRequested((BrowserRequest) object); } break;
      case 40: { onPageReset((ResetPageEvent) object); } break;
      case 41: { onClearBrowserState((ClearBrowserStateEvent) object); } break;
      case 42: { onPageLoadFinished((PageLoadFinishedEvent) object); } break;
      case 43: { onPageVisible((TabReadyEvent) object); } break;
      case 44: { onPageHidden((ResourceLoadRequest) object); } break;
      case 45: { onVideoFullscreenChanged((FlagEvent2) object); } break;
      case 46: { onPageBlocked((FeedbackPopupEvent) object); } break;
      case 47: { onTabLoaded((StateEvent) object); } break;
      case 48: { onTabNavigation((BooleanTabEvent) object); } break;
      case 49: { onTabDownloadStarted((TabShownEvent) object); } break;
      case 50: { onTabSettingsChanged((ContentEvent) object); } break;
      case 51: { onTabRestored((SizeEvent) object); } break;
      case 52: { onTabRemoved((TabClosedEvent) object); } break;
      case 53: { onTabLoadedFromCache((IndexEvent) object); } break;
      case 54: { onTabPrivacyChanged((TitleEvent) object); } break;
      case 55: { onSessionEvent((FlaggedValue) object); } break;
      case 56: { onShowOffers((OffersAvailableEvent) object); } break;
      case 57: { onDefaultBrowserPopup((DialogRequest) object); } break;
      case 58: { onDownloadStateChanged((ConfigHolder) object); } break;
      case 59: { onDownloadCompleted((DownloadRequestTask) object); } break;
      case 60: { onMediaDownloaded((BasicDownloadTask) object); } break;
      case 61: { onMediaStatusChanged((DownloadFinishedEvent) object); } break;
      case 62: { onDragAreaToggled((DragFeedback) object); } break;
      case 63: { onNewsDeeplink((FavoriteStateEvent) object); } break;
      case 64: { onFeedOpened((FolderChangedEvent) object); } break;
      case 65: { onFeedClosed((FavoriteMarker) object); } break;
      case 66: { onSavedPageOpen((SavedPageEvent) object); } break;
      case 67: { onSyncButtonClicked((SyncRequest) object); } break;
      case 68: { onStartEditing((HintDisplayedEvent) object); } break;
      case 69: { onStopEditing((HintDismissedEvent) object); } break;
      case 70: { onTabsRefreshed((StateResetEvent) object); } break;
      case 71: { onCaptivePortal((PortalLoginEvent) object); } break;
      case 72: { onTabOpenRequested((ArticleHolder) object); } break;
      case 73: { onUnreadCountChanged((ClosedTabsCountEvent) object); } break;
      case 74: { onDialogRequested((UpdateDialogEvent) object); } break;
      case 75: { onLoginStateChanged((SettingsEvent) object); } break;
      case 76: { onShareSheetRequested((UpdateDialogInfo) object); } break;
      case 77: { onSyncCompleted((CallbackHolder) object); } break;
      case 78: { onUrlUpdated((KeyValueEvent) object); } break;
      case 79: { onSearchSuggestionsChanged((SearchEngineChangedEvent) object); } break;
      case 80: { onSuggestionsCleared((SuggestionsClearedEvent) object); } break;
      case 81: { onSuggestionsUpdated((SuggestionsUpdatedEvent) object); } break;
      case 82: { onStatusBarChanged((SearchAction) object); } break;
      case 83: { onSettingChanged((SettingChangedEvent) object); } break;
      case 84: { onLayoutRefresh((SourceEvent) object); } break;
      case 85: { onRefreshRequested((RefreshRequestEvent) object); } break;
      case 86: { onConfirmDialogRequested((CallbackHolder2) object); } break;
      case 87: { onSnackbarRequested((RunnableHolder2) object); } break;
      case 88: { onIncognitoChanged((StartpageActivatedEvent) object); } break;
      case 89: { onRefreshMenu((StartpageDeactivatedEvent) object); } break;
      case 90: { onListenersNotified((SyncStatusChangedEvent) object); } break;
      case 91: { onNavigationLocked((BooleanOption) object); } break;
      case 92: { onNetworkReconnect((ShowRequest) object); } break;
      case 93: { onNetworkDisconnect((HideRequest) object); } break;
      case 94: { onAdsDebugRequested((BaseHolder) object); } break;
      case 95: { onPopupDismissed((ToastText) object); } break;
      case 96: { onPopupDismissedIfShown((ToastCustom) object); } break;
      case 97: { onPopupShown((ToastShowTask) object); } break;
      case 98: { onPopupRemoved((ToastView) object); } break;
      case 99: { onPopupStateChanged((ToastsEnabledEvent) object); } break;
      case 100: { onUrlVisited((UrlVisitedEvent) object); } break;
      case 101: { onNavigationEvent((DialogHolder) object); } break;
      case 102: { onRefreshPage((CameraClosedEvent) object); } break;
      case 103: { onBottomBarVisibilityChanged((BottomBarVisibilityEvent) object); } break;
      case 104: { onToastMessageRequested((ToastMessageEvent) object); } break;
      // Case 105 is the last one and matches the final put in findSubscribers.
      case 105: { onActionModeRequested((ActionModeHolder) object); } break;
    }
  }

  // One handler per event class, in table order; BrowserEventHandler implements them.
  public abstract void onPageInfoChanged(PageInfoEvent event);
  /**
   * Reached from dispatch case 1, table index 1.
   */
  public abstract void onOpenUrl(OpenUrlEvent event);
  /**
   * Reached from dispatch case 2, table index 2.
   */
  public abstract void onOpenNewTab(AssistActivityAction event);
  /**
   * Reached from dispatch case 3, table index 3.
   */
  public abstract void onTabSelected(SelectTabEvent event);
  /**
   * Reached from dispatch case 4, table index 4.
   */
  public abstract void onDimmerRequested(DimmerEvent event);
  /**
   * Reached from dispatch case 5, table index 5.
   */
  public abstract void onStartupFinished(StartupFinishedEvent event);
  /**
   * Reached from dispatch case 6, table index 6.
   */
  public abstract void onDownloadsUpdated(AppResumedEvent event);
  /**
   * Reached from dispatch case 7, table index 7.
   */
  public abstract void onToolbarVisibilityChanged(ToolbarStateEvent event);
  /**
   * Reached from dispatch case 8, table index 8.
   */
  public abstract void onShowMessage(ShowErrorToastEvent event);
  /**
   * Reached from dispatch case 9, table index 9.
   */
  public abstract void onOpenLink(ClosedTabOpenEvent event);
  /**
   * Reached from dispatch case 10, table index 10.
   */
  public abstract void onOpenNewsDeepLink(LaunchRequest event);
  /**
   * Reached from dispatch case 11, table index 11.
   */
  public abstract void onNewsFeedShown(EmptyMarker event);
  /**
   * Reached from dispatch case 12, table index 12.
   */
  public abstract void onRefreshTabs(BlankEvent event);
  /**
   * Reached from dispatch case 13, table index 13.
   */
  public abstract void onFinishBrowser(ShowTabsEvent event);
  /**
   * Reached from dispatch case 14, table index 14.
   */
  public abstract void onForcedCrash(CrashCommand event);
  /**
   * Reached from dispatch case 15, table index 15.
   */
  public abstract void onOverlayToggled(PixelizeCommand event);
  /**
   * Reached from dispatch case 16, table index 16.
   */
  public abstract void onSettingsChanged(SuppressPromptsCommand event);
  /**
   * Reached from dispatch case 17, table index 17.
   */
  public abstract void onLowMemoryTrim(TrimMemoryCommand event);
  /**
   * Reached from dispatch case 18, table index 18.
   */
  public abstract void onShowPendingPopup(ShowClosedTabsEvent event);
  /**
   * Reached from dispatch case 19, table index 19.
   */
  public abstract void onLayoutChanged(BlankMarker event);
  /**
   * Reached from dispatch case 20, table index 20.
   */
  public abstract void onRunnableRequested(RunnableHolder event);
  /**
   * Reached from dispatch case 21, table index 21.
   */
  public abstract void onStopLoading(BlankSignal event);
  /**
   * Reached from dispatch case 22, table index 22.
   */
  public abstract void onNavigateBack(StringHolder event);
  /**
   * Reached from dispatch case 23, table index 23.
   */
  public abstract void onActionBarStyle(ViewRequest event);
  /**
   * Reached from dispatch case 24, table index 24.
   */
  public abstract void onMenuItemSelected(ItemKind event);
  /**
   * Reached from dispatch case 25, table index 25.
   */
  public abstract void onPageOpenRequested(ListItemHolder event);
  /**
   * Reached from dispatch case 26, table index 26.
   */
  public abstract void onOpenUrlRequested(FragmentTransition event);
  /**
   * Reached from dispatch case 27, table index 27.
   */
  public abstract void onNavigateToPage(FlagsHolder event);
  /**
   * Reached from dispatch case 28, table index 28.
   */
  public abstract void onExternalIntent(ExternalIntentEvent event);
  /**
   * Reached from dispatch case 29, table index 29.
   */
  public abstract void onTabMenuRequested(TabHolder event);
  /**
   * Reached from dispatch case 30, table index 30.
   */
  public abstract void onShowTabPopup(BooleanHolder event);
  /**
   * Reached from dispatch case 31, table index 31.
   */
  public abstract void onSubtitleUpdated(LockChromeEvent event);
  /**
   * Reached from dispatch case 32, table index 32.
   */
  public abstract void onSwitchTabRequested(ActionBarItemEvent event);
  /**
   * Reached from dispatch case 33, table index 33.
   */
  public abstract void onGluiChanged(ToolbarVisibilityEvent event);
  /**
   * Reached from dispatch case 34, table index 34.
   */
  public abstract void onPrepareFragments(NavigationEvent event);
  /**
   * Reached from dispatch case 35, table index 35.
   */
  public abstract void onBookmarkCreated(NamedFolder event);
  /**
   * Reached from dispatch case 36, table index 36.
   */
  public abstract void onTabTypeChanged(RouteSpan event);
  /**
   * Reached from dispatch case 37, table index 37.
   */
  public abstract void onBlacklistUrl(NamedSource event);
  /**
   * Reached from dispatch case 38, table index 38.
   */
  public abstract void onActionBarStateChanged(NavigationCommand event);
  /**
   * Reached from dispatch case 39, table index 39.
   */
  public abstract void onNavigationRequested(BrowserRequest event);
  /**
   * Reached from dispatch case 40, table index 40.
   */
  public abstract void onPageReset(ResetPageEvent event);
  /**
   * Reached from dispatch case 41, table index 41.
   */
  public abstract void onClearBrowserState(ClearBrowserStateEvent event);
  /**
   * Reached from dispatch case 42, table index 42.
   */
  public abstract void onPageLoadFinished(PageLoadFinishedEvent event);
  /**
   * Reached from dispatch case 43, table index 43.
   */
  public abstract void onPageVisible(TabReadyEvent event);
  /**
   * Reached from dispatch case 44, table index 44.
   */
  public abstract void onPageHidden(ResourceLoadRequest event);
  /**
   * Reached from dispatch case 45, table index 45.
   */
  public abstract void onVideoFullscreenChanged(FlagEvent2 event);
  /**
   * Reached from dispatch case 46, table index 46.
   */
  public abstract void onPageBlocked(FeedbackPopupEvent event);
  /**
   * Reached from dispatch case 47, table index 47.
   */
  public abstract void onTabLoaded(StateEvent event);
  /**
   * Reached from dispatch case 48, table index 48.
   */
  public abstract void onTabNavigation(BooleanTabEvent event);
  /**
   * Reached from dispatch case 49, table index 49.
   */
  public abstract void onTabDownloadStarted(TabShownEvent event);
  /**
   * Reached from dispatch case 50, table index 50.
   */
  public abstract void onTabSettingsChanged(ContentEvent event);
  /**
   * Reached from dispatch case 51, table index 51.
   */
  public abstract void onTabRestored(SizeEvent event);
  /**
   * Reached from dispatch case 52, table index 52.
   */
  public abstract void onTabRemoved(TabClosedEvent event);
  /**
   * Reached from dispatch case 53, table index 53.
   */
  public abstract void onTabLoadedFromCache(IndexEvent event);
  /**
   * Reached from dispatch case 54, table index 54.
   */
  public abstract void onTabPrivacyChanged(TitleEvent event);
  /**
   * Reached from dispatch case 55, table index 55.
   */
  public abstract void onSessionEvent(FlaggedValue event);
  /**
   * Reached from dispatch case 56, table index 56.
   */
  public abstract void onShowOffers(OffersAvailableEvent event);
  /**
   * Reached from dispatch case 57, table index 57.
   */
  public abstract void onDefaultBrowserPopup(DialogRequest event);
  /**
   * Reached from dispatch case 58, table index 58.
   */
  public abstract void onDownloadStateChanged(ConfigHolder event);
  /**
   * Reached from dispatch case 59, table index 59.
   */
  public abstract void onDownloadCompleted(DownloadRequestTask event);
  /**
   * Reached from dispatch case 60, table index 60.
   */
  public abstract void onMediaDownloaded(BasicDownloadTask event);
  /**
   * Reached from dispatch case 61, table index 61.
   */
  public abstract void onMediaStatusChanged(DownloadFinishedEvent event);
  /**
   * Reached from dispatch case 62, table index 62.
   */
  public abstract void onDragAreaToggled(DragFeedback event);
  /**
   * Reached from dispatch case 63, table index 63.
   */
  public abstract void onNewsDeeplink(FavoriteStateEvent event);
  /**
   * Reached from dispatch case 64, table index 64.
   */
  public abstract void onFeedOpened(FolderChangedEvent event);
  /**
   * Reached from dispatch case 65, table index 65.
   */
  public abstract void onFeedClosed(FavoriteMarker event);
  /**
   * Reached from dispatch case 66, table index 66.
   */
  public abstract void onSavedPageOpen(SavedPageEvent event);
  /**
   * Reached from dispatch case 67, table index 67.
   */
  public abstract void onSyncButtonClicked(SyncRequest event);
  /**
   * Reached from dispatch case 68, table index 68.
   */
  public abstract void onStartEditing(HintDisplayedEvent event);
  /**
   * Reached from dispatch case 69, table index 69.
   */
  public abstract void onStopEditing(HintDismissedEvent event);
  /**
   * Reached from dispatch case 70, table index 70.
   */
  public abstract void onTabsRefreshed(StateResetEvent event);
  /**
   * Reached from dispatch case 71, table index 71.
   */
  public abstract void onCaptivePortal(PortalLoginEvent event);
  /**
   * Reached from dispatch case 72, table index 72.
   */
  public abstract void onTabOpenRequested(ArticleHolder event);
  /**
   * Reached from dispatch case 73, table index 73.
   */
  public abstract void onUnreadCountChanged(ClosedTabsCountEvent event);
  /**
   * Reached from dispatch case 74, table index 74.
   */
  public abstract void onDialogRequested(UpdateDialogEvent event);
  /**
   * Reached from dispatch case 75, table index 75.
   */
  public abstract void onLoginStateChanged(SettingsEvent event);
  /**
   * Reached from dispatch case 76, table index 76.
   */
  public abstract void onShareSheetRequested(UpdateDialogInfo event);
  /**
   * Reached from dispatch case 77, table index 77.
   */
  public abstract void onSyncCompleted(CallbackHolder event);
  /**
   * Reached from dispatch case 78, table index 78.
   */
  public abstract void onUrlUpdated(KeyValueEvent event);
  /**
   * Reached from dispatch case 79, table index 79.
   */
  public abstract void onSearchSuggestionsChanged(SearchEngineChangedEvent event);
  /**
   * Reached from dispatch case 80, table index 80.
   */
  public abstract void onSuggestionsCleared(SuggestionsClearedEvent event);
  /**
   * Reached from dispatch case 81, table index 81.
   */
  public abstract void onSuggestionsUpdated(SuggestionsUpdatedEvent event);
  /**
   * Reached from dispatch case 82, table index 82.
   */
  public abstract void onStatusBarChanged(SearchAction event);
  /**
   * Reached from dispatch case 83, table index 83.
   */
  public abstract void onSettingChanged(SettingChangedEvent event);
  /**
   * Reached from dispatch case 84, table index 84.
   */
  public abstract void onLayoutRefresh(SourceEvent event);
  /**
   * Reached from dispatch case 85, table index 85.
   */
  public abstract void onRefreshRequested(RefreshRequestEvent event);
  /**
   * Reached from dispatch case 86, table index 86.
   */
  public abstract void onConfirmDialogRequested(CallbackHolder2 event);
  /**
   * Reached from dispatch case 87, table index 87.
   */
  public abstract void onSnackbarRequested(RunnableHolder2 event);
  /**
   * Reached from dispatch case 88, table index 88.
   */
  public abstract void onIncognitoChanged(StartpageActivatedEvent event);
  /**
   * Reached from dispatch case 89, table index 89.
   */
  public abstract void onRefreshMenu(StartpageDeactivatedEvent event);
  /**
   * Reached from dispatch case 90, table index 90.
   */
  public abstract void onListenersNotified(SyncStatusChangedEvent event);
  /**
   * Reached from dispatch case 91, table index 91.
   */
  public abstract void onNavigationLocked(BooleanOption event);
  /**
   * Reached from dispatch case 92, table index 92.
   */
  public abstract void onNetworkReconnect(ShowRequest event);
  /**
   * Reached from dispatch case 93, table index 93.
   */
  public abstract void onNetworkDisconnect(HideRequest event);
  /**
   * Reached from dispatch case 94, table index 94.
   */
  public abstract void onAdsDebugRequested(BaseHolder event);
  /**
   * Reached from dispatch case 95, table index 95.
   */
  public abstract void onPopupDismissed(ToastText event);
  /**
   * Reached from dispatch case 96, table index 96.
   */
  public abstract void onPopupDismissedIfShown(ToastCustom event);
  /**
   * Reached from dispatch case 97, table index 97.
   */
  public abstract void onPopupShown(ToastShowTask event);
  /**
   * Reached from dispatch case 98, table index 98.
   */
  public abstract void onPopupRemoved(ToastView event);
  /**
   * Reached from dispatch case 99, table index 99.
   */
  public abstract void onPopupStateChanged(ToastsEnabledEvent event);
  /**
   * Reached from dispatch case 100, table index 100.
   */
  public abstract void onUrlVisited(UrlVisitedEvent event);
  /**
   * Reached from dispatch case 101, table index 101.
   */
  public abstract void onNavigationEvent(DialogHolder event);
  /**
   * Reached from dispatch case 102, table index 102.
   */
  public abstract void onRefreshPage(CameraClosedEvent event);
  /**
   * Reached from dispatch case 103, table index 103.
   */
  public abstract void onBottomBarVisibilityChanged(BottomBarVisibilityEvent event);
  /**
   * Reached from dispatch case 104, table index 104.
   */
  public abstract void onToastMessageRequested(ToastMessageEvent event);
  /**
   * Reached from dispatch case 105, table index 105.
   */
  public abstract void onActionModeRequested(ActionModeHolder event);
}
