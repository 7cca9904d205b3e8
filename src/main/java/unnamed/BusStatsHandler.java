package unnamed;

import java.util.List;

final class BusStatsHandler extends BaseEventRouter {
    private final SessionStore sessionStore;
    private final StatsSink statsSink;

    BusStatsHandler(EventBus2 eventSink, SessionStore sessionStore, StatsSink statsSink) {
        super(eventSink);
        this.sessionStore = sessionStore;
        this.statsSink = statsSink;
    }

    /**
     * Fields are written in a fixed order shared by both placement event kinds.
     */
    private static Event2 fillPlacement(Event2 entry, PlacementEvent event) {
        entry.set(event.origin);
        entry.set(2, event.index);
        entry.setDetail(event.value);
        entry.set(4, event.detail);
        entry.set(event.time);
        return entry;
    }

    private static void applyTag(PlacementEvent event, TaggedItem i) {
        i.set(event.source.code);
        i.set(event.tag);
    }

    private static void fillNotification(NotificationEvent event, Notification2 n, NotificationKind ntfKind) {
        n.set(ntfKind);
        n.set(event.origin);
        n.set(event.index);
        n.set(event.detail);
    }

    @Override
    @Subscribe
    public final void onEvent(StatsFlushEvent event) {
        // Reset is done before commit.
        this.statsSink.reset();
        this.statsSink.commit();
    }

    @Override
    @Subscribe
    public final void onEvent(MeasurementEvent event) {
        Measurement m = new Measurement();
        m.set(0, event.time);
        m.set(1, event.value);
        m.set(event.detail);
        m.set(event.success ? Flag.YES : Flag.NO);
        // Success is stored as a YES or NO flag.
        this.sessionStore.recordFor(event).measurements().add(m);
    }

    @Override
    @Subscribe
    public final void onEvent(MetricEvent event) {
        Metric m = new Metric();
        m.set(0, event.time);
        m.set(1, event.value);
        m.set(event.detail);
        this.sessionStore.recordFor(event).metrics().add(m);
    }

    @Override
    @Subscribe
    public final void onEvent(GenericStatsEvent event) {
        Event e = new Event();
        e.set(0, event.time);
        e.set(1, event.value);
        e.set(event.extra);
        e.set(event.detail);
        this.sessionStore.recordFor(event).events().add(e);
    }

    @Override
    @Subscribe
    public final void onEvent(MixedFieldEvent event) {
        MixedFieldMessage message = new MixedFieldMessage();
        message.set(event.time);
        message.set(event.value);
        message.set(event.detail);
        // A missing type leaves that field unset instead of failing.
        if (event.type != null) {
            message.set(event.type.id);
        }
        this.sessionStore.recordFor(event).mixedFields().add(message);
    }

    @Override
    @Subscribe
    public final void onEvent(SampleEvent event) {
        Sample s = new Sample();
        s.set(event.time);
        // type must be non-null here, unlike MixedFieldEvent.
        s.set(event.type.id);
        s.set(event.enabled ? Toggle.ON : Toggle.OFF);
        this.sessionStore.recordFor(event.scope, event.key).samples().add(s);
    }

    @Override
    @Subscribe
    public final void onEvent(RecordEvent event) {
        Record r = new Record();
        r.set(0, event.time);
        r.set(1, event.value);
        r.set(event.extra);
        r.set(event.detail);
        this.sessionStore.recordFor(event).records().add(r);
    }

    @Override
    @Subscribe
    public final void onEvent(CounterEvent event) {
        Counter c = new Counter();
        c.set(event.time);
        this.sessionStore.recordFor(event).counters().add(c);
    }

    @Override
    @Subscribe
    public final void onEvent(ReadingEvent event) {
        List<Reading> readings = this.sessionStore.recordFor(event).readings();
        Reading r = new Reading();
        r.set(event.time);
        r.set(event.extra);
        r.set(event.type.id);
        r.set(event.detail);
        readings.add(r);
    }

    @Override
    @Subscribe
    public final void onEvent(FixedPlacementEvent event) {
        // Placement entries go to the filtered record, while the tag goes to the plain record.
        List<Event2> placementEvents = this.sessionStore.filteredRecordFor(event).placementEvents();
        Event2 entry = new Event2();
        entry.set(SortOrder.UNSORTED);
        placementEvents.add(fillPlacement(entry, event));
        applyTag(event, this.sessionStore.recordFor(event));
    }

    @Override
    @Subscribe
    public final void onEvent(ToggledPlacementEvent event) {
        List<Event2> placementEvents = this.sessionStore.filteredRecordFor(event).placementEvents();
        Event2 entry = new Event2();
        // Sort order follows the ascending flag; FixedPlacementEvent always uses UNSORTED.
        entry.set(event.ascending ? SortOrder.ASCENDING : SortOrder.DESCENDING);
        placementEvents.add(fillPlacement(entry, event));
        applyTag(event, this.sessionStore.recordFor(event));
    }

    @Override
    @Subscribe
    public final void onEvent(NotificationEvent event) {
        FilteredEventHandlerRecord records = this.sessionStore.filteredRecordFor(event);
        Notification2 n = new Notification2();
        int kind = event.kind;
        // Kinds other than these four still add an empty notification.
        if (kind == NotificationEventType.SHOWN) {
            BusStatsHandler.fillNotification(event, n, NotificationKind.SHOWN);
        } else if (kind == NotificationEventType.DISMISSED) {
            BusStatsHandler.fillNotification(event, n, NotificationKind.DISMISSED);
        } else if (kind == NotificationEventType.EXPIRED) {
            BusStatsHandler.fillNotification(event, n, NotificationKind.EXPIRED);
        } else if (kind == NotificationEventType.CLICKED) {
            BusStatsHandler.fillNotification(event, n, NotificationKind.CLICKED);
            // A clicked notification is added to the name list only when both source and tag are
            // present.
            if (!(event.source == null || event.tag == null)) {
                NameList names = records.nameList();
                StringFieldMessage p = new StringFieldMessage();
                p.set(0, event.value);
                p.set(event.source.code);
                p.set(2, event.tag);
                names.items().add(p);
            }
        }
        records.notifications().add(n);
    }

    @Override
    @Subscribe
    public final void onEvent(SettingValueEvent event) {
        // Field 26 of the current setting values is overwritten, so only the latest value stays.
        this.sessionStore.current().settingValues().set(26, event.value);
    }

    @Override
    @Subscribe
    public final void onEvent(ScheduleEvent event) {
        Schedule schedule = new Schedule();
        schedule.set(event.start);
        schedule.set(event.end);
        this.sessionStore.global().schedules().add(schedule);
        Flags flags = this.sessionStore.current().flagGroup().flags();
        flags.set(2, Preferences.general().getValue());
        // Startpage flags are set only when a startpage URL is known; flag 2 is always set.
        String startpage = ((StartpageData) StartpageInfo.getInstance().getInfo()).url;
        if (startpage != null) {
            flags.set(0, UrlHasher.hash(startpage));
            flags.set(1, LocaleManager.hasMultipleLanguages(AppContext.getContext()));
        }
        // Commits right after recording, unlike most other handlers.
        this.statsSink.commit();
    }

    @Override
    @Subscribe
    public final void onEvent(EntryAddedEvent event) {
        this.sessionStore.current().entries().add(event.entry);
    }

    @Override
    @Subscribe
    public final void onEvent(IdSetEvent event) {
        IdSet idSet = new IdSet();
        idSet.set(0, event.id0);
        idSet.set(1, event.id1);
        idSet.set(2, event.id2);
        idSet.set(3, event.id3);
        this.sessionStore.current().idSets().add(idSet);
        // Commits immediately after adding the id set.
        this.statsSink.commit();
    }

    @Override
    @Subscribe
    public final void onEvent(ToggleStateEvent event) {
        // 113 stands for enabled and 112 for disabled.
        this.sessionStore.current().states().add(event.enabled ? 113 : 112);
    }

    @Override
    @Subscribe
    public final void onEvent(TimestampEvent event) {
        // Uses wall-clock time at handling, not a time from the event.
        this.sessionStore.recordFor(event.key).timestamps().add(Long.valueOf(System.currentTimeMillis()));
    }

    @Override
    @Subscribe
    public final void onEvent(EntryUpdateEvent event) {
        this.sessionStore.recordFor(event.key).markUpdated();
    }
}
