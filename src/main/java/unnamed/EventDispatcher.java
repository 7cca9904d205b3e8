package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Generated-style subscriber table: every event class maps to one index, and dispatch routes that
 * index to the matching onEvent overload. The map in findSubscribers and the switch in dispatch
 * must stay in step; adding an event type means adding a put with the next free index, a case with
 * the same index and cast, and an abstract onEvent overload. A mismatch casts the event to the
 * wrong class and throws ClassCastException at dispatch time.
 */
abstract class EventDispatcher implements EventSource, EventBus2 {
  /**
   * Every IndexedSubscriberMethod is handed this same instance, so all indices dispatch back into
   * this object.
   */
  private final EventBus2 self = this;

  /**
   * Builds a fresh map on each call with one single-element set per event class, 106 entries in
   * all, indices 0 through 105. The object argument is ignored; the table is fixed for this type.
   * The sets from Collections.singleton are immutable, so callers cannot add a second handler per
   * class through them.
   */
  @Override
  public final Map<Class<?>, Set<SubscriberMethod>> findSubscribers(Object object) {
    // Initial capacity equals the entry count; with the default load factor of 0.75 the map still
    // resizes once, at about 80 entries.
    Map<Class<?>, Set<SubscriberMethod>> map = new HashMap<Class<?>, Set<SubscriberMethod>>(106);
    map.put(CameraClosedEvent.class, Collections.singleton(new IndexedSubscriberMethod(0, self)));
    map.put(TabStateEvent.class, Collections.singleton(new IndexedSubscriberMethod(1, self)));
    map.put(LayoutEvent.class, Collections.singleton(new IndexedSubscriberMethod(2, self)));
    map.put(CallbackHolder.class, Collections.singleton(new IndexedSubscriberMethod(3, self)));
    map.put(FlaggedValue.class, Collections.singleton(new IndexedSubscriberMethod(4, self)));
    map.put(SessionEvent.class, Collections.singleton(new IndexedSubscriberMethod(5, self)));
    map.put(TabHolder.class, Collections.singleton(new IndexedSubscriberMethod(6, self)));
    map.put(EmptyEvent.class, Collections.singleton(new IndexedSubscriberMethod(7, self)));
    map.put(RunnableHolder.class, Collections.singleton(new IndexedSubscriberMethod(8, self)));
    map.put(FavoriteMarker.class, Collections.singleton(new IndexedSubscriberMethod(9, self)));
    map.put(ActionBarItem2.class, Collections.singleton(new IndexedSubscriberMethod(10, self)));
    map.put(AppStateEvent.class, Collections.singleton(new IndexedSubscriberMethod(11, self)));
    map.put(AssistActivityAction.class, Collections.singleton(new IndexedSubscriberMethod(12, self)));
    map.put(NoticeEvent.class, Collections.singleton(new IndexedSubscriberMethod(13, self)));
    map.put(ToastShowTask.class, Collections.singleton(new IndexedSubscriberMethod(14, self)));
    map.put(ToastText.class, Collections.singleton(new IndexedSubscriberMethod(15, self)));
    map.put(ToastCustom.class, Collections.singleton(new IndexedSubscriberMethod(16, self)));
    map.put(ToastView.class, Collections.singleton(new IndexedSubscriberMethod(17, self)));
    map.put(DragFeedback.class, Collections.singleton(new IndexedSubscriberMethod(18, self)));
    map.put(ContextEvent.class, Collections.singleton(new IndexedSubscriberMethod(19, self)));
    map.put(BlankEvent.class, Collections.singleton(new IndexedSubscriberMethod(20, self)));
    map.put(ClosedTabOpenEvent.class, Collections.singleton(new IndexedSubscriberMethod(21, self)));
    map.put(PortalLoginEvent.class, Collections.singleton(new IndexedSubscriberMethod(22, self)));
    map.put(StateResetEvent.class, Collections.singleton(new IndexedSubscriberMethod(23, self)));
    map.put(KeyValuePair3.class, Collections.singleton(new IndexedSubscriberMethod(24, self)));
    map.put(ActivityEvent.class, Collections.singleton(new IndexedSubscriberMethod(25, self)));
    map.put(LifecycleEvent.class, Collections.singleton(new IndexedSubscriberMethod(26, self)));
    map.put(StringHolder.class, Collections.singleton(new IndexedSubscriberMethod(27, self)));
    map.put(BlankMarker.class, Collections.singleton(new IndexedSubscriberMethod(28, self)));
    map.put(FocusEvent.class, Collections.singleton(new IndexedSubscriberMethod(29, self)));
    map.put(StringPair2.class, Collections.singleton(new IndexedSubscriberMethod(30, self)));
    map.put(SourceEvent.class, Collections.singleton(new IndexedSubscriberMethod(31, self)));
    map.put(NavigationCommand.class, Collections.singleton(new IndexedSubscriberMethod(32, self)));
    map.put(MenuStateEvent.class, Collections.singleton(new IndexedSubscriberMethod(33, self)));
    map.put(BooleanHolder.class, Collections.singleton(new IndexedSubscriberMethod(34, self)));
    map.put(IntValueHolder.class, Collections.singleton(new IndexedSubscriberMethod(35, self)));
    map.put(SearchEvent.class, Collections.singleton(new IndexedSubscriberMethod(36, self)));
    map.put(BrowserRequestFactory.class, Collections.singleton(new IndexedSubscriberMethod(37, self)));
    map.put(StateEvent.class, Collections.singleton(new IndexedSubscriberMethod(38, self)));
    map.put(NavigationEvent2.class, Collections.singleton(new IndexedSubscriberMethod(39, self)));
    map.put(ToolbarVisibilityEvent.class, Collections.singleton(new IndexedSubscriberMethod(40, self)));
    map.put(NavigationEvent.class, Collections.singleton(new IndexedSubscriberMethod(41, self)));
    map.put(ActionModeHolder.class, Collections.singleton(new IndexedSubscriberMethod(42, self)));
    map.put(TitleEvent.class, Collections.singleton(new IndexedSubscriberMethod(43, self)));
    map.put(TabClosedEvent.class, Collections.singleton(new IndexedSubscriberMethod(44, self)));
    map.put(ContentEvent.class, Collections.singleton(new IndexedSubscriberMethod(45, self)));
    map.put(BooleanTabEvent.class, Collections.singleton(new IndexedSubscriberMethod(46, self)));
    map.put(ScrollEvent.class, Collections.singleton(new IndexedSubscriberMethod(47, self)));
    map.put(ResourceLoadRequest.class, Collections.singleton(new IndexedSubscriberMethod(48, self)));
    map.put(SizeEvent.class, Collections.singleton(new IndexedSubscriberMethod(49, self)));
    map.put(RouteSpan.class, Collections.singleton(new IndexedSubscriberMethod(50, self)));
    map.put(BooleanOption.class, Collections.singleton(new IndexedSubscriberMethod(51, self)));
    map.put(IndexEvent.class, Collections.singleton(new IndexedSubscriberMethod(52, self)));
    map.put(FlagEvent2.class, Collections.singleton(new IndexedSubscriberMethod(53, self)));
    map.put(PageEvent.class, Collections.singleton(new IndexedSubscriberMethod(54, self)));
    map.put(FavoriteStateEvent.class, Collections.singleton(new IndexedSubscriberMethod(55, self)));
    map.put(UpdateDialogInfo.class, Collections.singleton(new IndexedSubscriberMethod(56, self)));
    map.put(SavedPageEvent.class, Collections.singleton(new IndexedSubscriberMethod(57, self)));
    map.put(FolderChangedEvent.class, Collections.singleton(new IndexedSubscriberMethod(58, self)));
    map.put(DownloadRequestTask.class, Collections.singleton(new IndexedSubscriberMethod(59, self)));
    map.put(ConfigHolder.class, Collections.singleton(new IndexedSubscriberMethod(60, self)));
    map.put(DownloadFinishedEvent.class, Collections.singleton(new IndexedSubscriberMethod(61, self)));
    map.put(BasicDownloadTask.class, Collections.singleton(new IndexedSubscriberMethod(62, self)));
    map.put(SearchAction.class, Collections.singleton(new IndexedSubscriberMethod(63, self)));
    map.put(DialogHolder.class, Collections.singleton(new IndexedSubscriberMethod(64, self)));
    map.put(FragmentTransition.class, Collections.singleton(new IndexedSubscriberMethod(65, self)));
    map.put(FeedbackPopupEvent.class, Collections.singleton(new IndexedSubscriberMethod(66, self)));
    map.put(FlagsHolder.class, Collections.singleton(new IndexedSubscriberMethod(67, self)));
    map.put(LaunchRequest.class, Collections.singleton(new IndexedSubscriberMethod(68, self)));
    map.put(OrientationEvent.class, Collections.singleton(new IndexedSubscriberMethod(69, self)));
    map.put(KeyboardEvent.class, Collections.singleton(new IndexedSubscriberMethod(70, self)));
    map.put(PermissionEvent.class, Collections.singleton(new IndexedSubscriberMethod(71, self)));
    map.put(ListItemHolder.class, Collections.singleton(new IndexedSubscriberMethod(72, self)));
    map.put(ConnectivityEvent.class, Collections.singleton(new IndexedSubscriberMethod(73, self)));
    map.put(BlankSignal.class, Collections.singleton(new IndexedSubscriberMethod(74, self)));
    map.put(WindowEvent.class, Collections.singleton(new IndexedSubscriberMethod(75, self)));
    map.put(EmptyHolder3.class, Collections.singleton(new IndexedSubscriberMethod(76, self)));
    map.put(ReservedTypeS.class, Collections.singleton(new IndexedSubscriberMethod(77, self)));
    map.put(CrashCommand.class, Collections.singleton(new IndexedSubscriberMethod(78, self)));
    map.put(TrimMemoryCommand.class, Collections.singleton(new IndexedSubscriberMethod(79, self)));
    map.put(ItemKind.class, Collections.singleton(new IndexedSubscriberMethod(80, self)));
    map.put(SelectionEvent.class, Collections.singleton(new IndexedSubscriberMethod(81, self)));
    map.put(BaseHolder.class, Collections.singleton(new IndexedSubscriberMethod(82, self)));
    map.put(PixelizeCommand.class, Collections.singleton(new IndexedSubscriberMethod(83, self)));
    map.put(QueryEvent.class, Collections.singleton(new IndexedSubscriberMethod(84, self)));
    map.put(SearchCategoryChangedEvent.class, Collections.singleton(new IndexedSubscriberMethod(85, self)));
    map.put(NamedFolder.class, Collections.singleton(new IndexedSubscriberMethod(86, self)));
    map.put(DialogRequest.class, Collections.singleton(new IndexedSubscriberMethod(87, self)));
    map.put(RunnableHolder2.class, Collections.singleton(new IndexedSubscriberMethod(88, self)));
    map.put(ReaderEvent.class, Collections.singleton(new IndexedSubscriberMethod(89, self)));
    map.put(CallbackHolder2.class, Collections.singleton(new IndexedSubscriberMethod(90, self)));
    map.put(HintDisplayedEvent.class, Collections.singleton(new IndexedSubscriberMethod(91, self)));
    map.put(HintDismissedEvent.class, Collections.singleton(new IndexedSubscriberMethod(92, self)));
    map.put(StartpageActivatedEvent.class, Collections.singleton(new IndexedSubscriberMethod(93, self)));
    map.put(StartpageDeactivatedEvent.class, Collections.singleton(new IndexedSubscriberMethod(94, self)));
    map.put(SettingsEvent.class, Collections.singleton(new IndexedSubscriberMethod(95, self)));
    map.put(EmptyMarker.class, Collections.singleton(new IndexedSubscriberMethod(96, self)));
    map.put(ArticleHolder.class, Collections.singleton(new IndexedSubscriberMethod(97, self)));
    map.put(FeedEvent.class, Collections.singleton(new IndexedSubscriberMethod(98, self)));
    map.put(PlaceholderEvent.class, Collections.singleton(new IndexedSubscriberMethod(99, self)));
    map.put(ShowRequest.class, Collections.singleton(new IndexedSubscriberMethod(100, self)));
    map.put(HideRequest.class, Collections.singleton(new IndexedSubscriberMethod(101, self)));
    map.put(ValueHolder3.class, Collections.singleton(new IndexedSubscriberMethod(102, self)));
    map.put(SyncRequest.class, Collections.singleton(new IndexedSubscriberMethod(103, self)));
    map.put(SuppressPromptsCommand.class, Collections.singleton(new IndexedSubscriberMethod(104, self)));
    map.put(NamedSource.class, Collections.singleton(new IndexedSubscriberMethod(105, self)));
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
    // Case order mirrors the put order above, index for index; keep both lists aligned when
    // editing either.
    switch (index) {
      case 0: { onEvent((CameraClosedEvent) object); } break;
      case 1: { onEvent((TabStateEvent) object); } break;
      case 2: { onEvent((LayoutEvent) object); } break;
      case 3: { onEvent((CallbackHolder) object); } break;
      case 4: { onEvent((FlaggedValue) object); } break;
      case 5: { onEvent((SessionEvent) object); } break;
      case 6: { onEvent((TabHolder) object); } break;
      case 7: { onEvent((EmptyEvent) object); } break;
      case 8: { onEvent((RunnableHolder) object); } break;
      case 9: { onEvent((FavoriteMarker) object); } break;
      case 10: { onEvent((ActionBarItem2) object); } break;
      case 11: { onEvent((AppStateEvent) object); } break;
      case 12: { onEvent((AssistActivityAction) object); } break;
      case 13: { onEvent((NoticeEvent) object); } break;
      case 14: { onEvent((ToastShowTask) object); } break;
      case 15: { onEvent((ToastText) object); } break;
      case 16: { onEvent((ToastCustom) object); } break;
      case 17: { onEvent((ToastView) object); } break;
      case 18: { onEvent((DragFeedback) object); } break;
      case 19: { onEvent((ContextEvent) object); } break;
      case 20: { onEvent((BlankEvent) object); } break;
      case 21: { onEvent((ClosedTabOpenEvent) object); } break;
      case 22: { onEvent((PortalLoginEvent) object); } break;
      case 23: { onEvent((StateResetEvent) object); } break;
      case 24: { onEvent((KeyValuePair3) object); } break;
      case 25: { onEvent((ActivityEvent) object); } break;
      case 26: { onEvent((LifecycleEvent) object); } break;
      case 27: { onEvent((StringHolder) object); } break;
      case 28: { onEvent((BlankMarker) object); } break;
      case 29: { onEvent((FocusEvent) object); } break;
      case 30: { onEvent((StringPair2) object); } break;
      case 31: { onEvent((SourceEvent) object); } break;
      case 32: { onEvent((NavigationCommand) object); } break;
      case 33: { onEvent((MenuStateEvent) object); } break;
      case 34: { onEvent((BooleanHolder) object); } break;
      case 35: { onEvent((IntValueHolder) object); } break;
      case 36: { onEvent((SearchEvent) object); } break;
      case 37: { onEvent((BrowserRequestFactory) object); } break;
      case 38: { onEvent((StateEvent) object); } break;
      case 39: { onEvent((NavigationEvent2) object); } break;
      case 40: { onEvent((ToolbarVisibilityEvent) object); } break;
      case 41: { onEvent((NavigationEvent) object); } break;
      case 42: { onEvent((ActionModeHolder) object); } break;
      case 43: { onEvent((TitleEvent) object); } break;
      case 44: { onEvent((TabClosedEvent) object); } break;
      case 45: { onEvent((ContentEvent) object); } break;
      case 46: { onEvent((BooleanTabEvent) object); } break;
      case 47: { onEvent((ScrollEvent) object); } break;
      case 48: { onEvent((ResourceLoadRequest) object); } break;
      case 49: { onEvent((SizeEvent) object); } break;
      case 50: { onEvent((RouteSpan) object); } break;
      case 51: { onEvent((BooleanOption) object); } break;
      case 52: { onEvent((IndexEvent) object); } break;
      case 53: { onEvent((FlagEvent2) object); } break;
      case 54: { onEvent((PageEvent) object); } break;
      case 55: { onEvent((FavoriteStateEvent) object); } break;
      case 56: { onEvent((UpdateDialogInfo) object); } break;
      case 57: { onEvent((SavedPageEvent) object); } break;
      case 58: { onEvent((FolderChangedEvent) object); } break;
      case 59: { onEvent((DownloadRequestTask) object); } break;
      case 60: { onEvent((ConfigHolder) object); } break;
      case 61: { onEvent((DownloadFinishedEvent) object); } break;
      case 62: { onEvent((BasicDownloadTask) object); } break;
      case 63: { onEvent((SearchAction) object); } break;
      case 64: { onEvent((DialogHolder) object); } break;
      case 65: { onEvent((FragmentTransition) object); } break;
      case 66: { onEvent((FeedbackPopupEvent) object); } break;
      case 67: { onEvent((FlagsHolder) object); } break;
      case 68: { onEvent((LaunchRequest) object); } break;
      case 69: { onEvent((OrientationEvent) object); } break;
      case 70: { onEvent((KeyboardEvent) object); } break;
      case 71: { onEvent((PermissionEvent) object); } break;
      case 72: { onEvent((ListItemHolder) object); } break;
      case 73: { onEvent((ConnectivityEvent) object); } break;
      case 74: { onEvent((BlankSignal) object); } break;
      case 75: { onEvent((WindowEvent) object); } break;
      case 76: { onEvent((EmptyHolder3) object); } break;
      case 77: { onEvent((ReservedTypeS) object); } break;
      case 78: { onEvent((CrashCommand) object); } break;
      case 79: { onEvent((TrimMemoryCommand) object); } break;
      case 80: { onEvent((ItemKind) object); } break;
      case 81: { onEvent((SelectionEvent) object); } break;
      case 82: { onEvent((BaseHolder) object); } break;
      case 83: { onEvent((PixelizeCommand) object); } break;
      case 84: { onEvent((QueryEvent) object); } break;
      case 85: { onEvent((SearchCategoryChangedEvent) object); } break;
      case 86: { onEvent((NamedFolder) object); } break;
      case 87: { onEvent((DialogRequest) object); } break;
      case 88: { onEvent((RunnableHolder2) object); } break;
      case 89: { onEvent((ReaderEvent) object); } break;
      case 90: { onEvent((CallbackHolder2) object); } break;
      case 91: { onEvent((HintDisplayedEvent) object); } break;
      case 92: { onEvent((HintDismissedEvent) object); } break;
      case 93: { onEvent((StartpageActivatedEvent) object); } break;
      case 94: { onEvent((StartpageDeactivatedEvent) object); } break;
      case 95: { onEvent((SettingsEvent) object); } break;
      case 96: { onEvent((EmptyMarker) object); } break;
      case 97: { onEvent((ArticleHolder) object); } break;
      case 98: { onEvent((FeedEvent) object); } break;
      case 99: { onEvent((PlaceholderEvent) object); } break;
      case 100: { onEvent((ShowRequest) object); } break;
      case 101: { onEvent((HideRequest) object); } break;
      case 102: { onEvent((ValueHolder3) object); } break;
      case 103: { onEvent((SyncRequest) object); } break;
      case 104: { onEvent((SuppressPromptsCommand) object); } break;
      case 105: { onEvent((NamedSource) object); } break;
    }
  }

  /**
   * This dispatcher only consumes events and never produces any, so the producer map is always
   * empty.
   */
  @Override
  public final Map<Class<?>, ProducerMethod> findProducers(Object object) { return Collections.emptyMap(); }

  /**
   * One overload per registered event class; overload resolution on the cast type in dispatch
   * picks the handler, so every class in the map needs exactly one overload here.
   */
  public abstract void onEvent(LifecycleEvent event);
  public abstract void onEvent(ActivityEvent event);
  public abstract void onEvent(AssistActivityAction event);
  public abstract void onEvent(WindowEvent event);
  public abstract void onEvent(PermissionEvent event);
  public abstract void onEvent(ConnectivityEvent event);
  public abstract void onEvent(AppStateEvent event);
  public abstract void onEvent(OrientationEvent event);
  public abstract void onEvent(FocusEvent event);
  public abstract void onEvent(ClosedTabOpenEvent event);
  public abstract void onEvent(LaunchRequest event);
  public abstract void onEvent(EmptyMarker event);
  public abstract void onEvent(EmptyEvent event);
  public abstract void onEvent(MenuStateEvent event);
  public abstract void onEvent(CrashCommand event);
  public abstract void onEvent(PixelizeCommand event);
  public abstract void onEvent(SuppressPromptsCommand event);
  public abstract void onEvent(TrimMemoryCommand event);
  public abstract void onEvent(BlankEvent event);
  public abstract void onEvent(BlankMarker event);
  public abstract void onEvent(RunnableHolder event);
  public abstract void onEvent(BlankSignal event);
  public abstract void onEvent(StringHolder event);
  public abstract void onEvent(IntValueHolder event);
  public abstract void onEvent(ItemKind event);
  public abstract void onEvent(ListItemHolder event);
  public abstract void onEvent(FragmentTransition event);
  public abstract void onEvent(FlagsHolder event);
  public abstract void onEvent(SelectionEvent event);
  public abstract void onEvent(TabHolder event);
  public abstract void onEvent(BooleanHolder event);
  public abstract void onEvent(PlaceholderEvent event);
  public abstract void onEvent(ActionBarItem2 event);
  public abstract void onEvent(ToolbarVisibilityEvent event);
  public abstract void onEvent(NavigationEvent event);
  public abstract void onEvent(NamedFolder event);
  public abstract void onEvent(RouteSpan event);
  public abstract void onEvent(NamedSource event);
  public abstract void onEvent(NavigationCommand event);
  public abstract void onEvent(BrowserRequestFactory event);
  public abstract void onEvent(ContextEvent event);
  public abstract void onEvent(SessionEvent event);
  public abstract void onEvent(TabStateEvent event);
  public abstract void onEvent(PageEvent event);
  public abstract void onEvent(ResourceLoadRequest event);
  public abstract void onEvent(FlagEvent2 event);
  public abstract void onEvent(FeedbackPopupEvent event);
  public abstract void onEvent(StateEvent event);
  public abstract void onEvent(BooleanTabEvent event);
  public abstract void onEvent(NavigationEvent2 event);
  public abstract void onEvent(ContentEvent event);
  public abstract void onEvent(SizeEvent event);
  public abstract void onEvent(TabClosedEvent event);
  public abstract void onEvent(IndexEvent event);
  public abstract void onEvent(TitleEvent event);
  public abstract void onEvent(FlaggedValue event);
  public abstract void onEvent(EmptyHolder3 event);
  public abstract void onEvent(DialogRequest event);
  public abstract void onEvent(ConfigHolder event);
  public abstract void onEvent(DownloadRequestTask event);
  public abstract void onEvent(BasicDownloadTask event);
  public abstract void onEvent(DownloadFinishedEvent event);
  public abstract void onEvent(DragFeedback event);
  public abstract void onEvent(FavoriteStateEvent event);
  public abstract void onEvent(FolderChangedEvent event);
  public abstract void onEvent(FavoriteMarker event);
  public abstract void onEvent(SavedPageEvent event);
  public abstract void onEvent(SyncRequest event);
  public abstract void onEvent(HintDisplayedEvent event);
  public abstract void onEvent(HintDismissedEvent event);
  public abstract void onEvent(StateResetEvent event);
  public abstract void onEvent(PortalLoginEvent event);
  public abstract void onEvent(ArticleHolder event);
  public abstract void onEvent(ReaderEvent event);
  public abstract void onEvent(FeedEvent event);
  public abstract void onEvent(SettingsEvent event);
  public abstract void onEvent(UpdateDialogInfo event);
  public abstract void onEvent(CallbackHolder event);
  public abstract void onEvent(KeyValuePair3 event);
  public abstract void onEvent(SearchEvent event);
  public abstract void onEvent(QueryEvent event);
  public abstract void onEvent(SearchCategoryChangedEvent event);
  public abstract void onEvent(SearchAction event);
  public abstract void onEvent(StringPair2 event);
  public abstract void onEvent(SourceEvent event);
  public abstract void onEvent(ReservedTypeS event);
  public abstract void onEvent(CallbackHolder2 event);
  public abstract void onEvent(RunnableHolder2 event);
  public abstract void onEvent(StartpageActivatedEvent event);
  public abstract void onEvent(StartpageDeactivatedEvent event);
  public abstract void onEvent(ValueHolder3 event);
  public abstract void onEvent(BooleanOption event);
  public abstract void onEvent(ShowRequest event);
  public abstract void onEvent(HideRequest event);
  public abstract void onEvent(BaseHolder event);
  public abstract void onEvent(ToastText event);
  public abstract void onEvent(ToastCustom event);
  public abstract void onEvent(ToastShowTask event);
  public abstract void onEvent(ToastView event);
  public abstract void onEvent(NoticeEvent event);
  public abstract void onEvent(ScrollEvent event);
  public abstract void onEvent(DialogHolder event);
  public abstract void onEvent(CameraClosedEvent event);
  public abstract void onEvent(KeyboardEvent event);
  public abstract void onEvent(LayoutEvent event);
  public abstract void onEvent(ActionModeHolder event);
}
