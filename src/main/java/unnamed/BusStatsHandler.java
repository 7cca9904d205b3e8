/*
 * Turns stat events from the router base into entries in the session store. Most handlers build a
 * small value object from the event's fields and append it to a list in the record
 * SessionStore.recordFor gives for the event, in an account entry looked up by the event's entry,
 * or in the session itself. The flush, schedule and id-set handlers also commit the stats sink
 * after their changes; the others only change the store. All state lives in the two collaborators
 * passed to the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BusStatsHandler extends BaseEventRouter {
    private final SessionStore sessionStore;
    private final StatsSink statsSink;

    BusStatsHandler(EventBus2 eventSink, SessionStore sessionStore, StatsSink statsSink) {
        super(eventSink);
        this.sessionStore = sessionStore;
        this.statsSink = statsSink;
    }

    /**
     * Copies the shared placement fields into the given entry and returns that same entry, so a
     * caller can set the priority first and add the result in one step.
     */
    private static AdPlacementEntry fillPlacement(AdPlacementEntry entry, PlacementEvent event) {
        entry.setSource(event.origin);
        entry.setText(2, event.index);
        entry.setTarget(event.value);
        entry.setText(4, event.detail);
        entry.setTimestamp(event.time);
        return entry;
    }

    /**
     * Runs after every placement event, so the options carry the source and tag of the latest one
     * handled for that entry.
     */
    private static void applyTag(PlacementEvent event, TaggedItem i) {
        i.setCategory(event.source);
        i.setLabel(event.tag);
    }

    /**
     * Sets the kind chosen by the caller plus the owner, label and count taken from the event.
     */
    private static void fillNotification(NotificationEvent event, Notification2 n, NotificationKind ntfKind) {
        n.setKind(ntfKind);
        n.setOwner(event.origin);
        n.setLabel(event.index);
        n.setCount(event.detail);
    }

    /**
     * The times recorded under a key, in the session's named value lists.
     */
    private List<Long> timesFor(String key) {
        // A missing key gets a new empty list stored in the session map, so later events with the
        // same key append to that same list.
        Map<String, List<Long>> lists = this.sessionStore.getSession().getNamedValues();
        List<Long> times = lists.get(key);
        if (times == null) {
            times = new ArrayList<Long>();
            lists.put(key, times);
            times = lists.get(key);
        }
        return times;
    }

    @Override
    @Subscribe
    public final void onEvent(StatsFlushEvent event) {
        // Touches no session data; it only resets the sink and then commits it.
        this.statsSink.reset();
        this.statsSink.commit();
    }

    @Override
    @Subscribe
    public final void onEvent(MeasurementEvent event) {
        Measurement m = new Measurement();
        // Slot 0 holds the event time and slot 1 its value; the metric, generic stats and record
        // handlers use the same layout.
        m.setValue(0, event.time);
        m.setValue(1, event.value);
        m.setScore(event.detail);
        m.setFlag(event.success ? Flag.ON : Flag.OFF);
        // Success is stored as an ON or OFF flag.
        this.sessionStore.recordFor(event).getMutableItemRules().add(m);
    }

    @Override
    @Subscribe
    public final void onEvent(MetricEvent event) {
        Metric m = new Metric();
        m.setValue(0, event.time);
        m.setValue(1, event.value);
        m.setScore(event.detail);
        this.sessionStore.recordFor(event).getMutableItemSets().add(m);
    }

    @Override
    @Subscribe
    public final void onEvent(GenericStatsEvent event) {
        Event e = new Event();
        e.setValue(0, event.time);
        e.setValue(1, event.value);
        e.setKind(event.extra);
        e.setName(event.detail);
        this.sessionStore.recordFor(event).getMutableItemOptions().add(e);
    }

    @Override
    @Subscribe
    public final void onEvent(MixedFieldEvent event) {
        MixedFieldMessage message = new MixedFieldMessage();
        message.setLong(event.time);
        message.setValue(event.value);
        message.setDouble(event.detail);
        // A null type leaves the message field unset rather than passing null to the setter.
        if (event.type != null) {
            message.setMessageField(event.type);
        }
        this.sessionStore.recordFor(event).getMutableItemGroups().add(message);
    }

    @Override
    @Subscribe
    public final void onEvent(SampleEvent event) {
        Sample s = new Sample();
        s.setTimestamp(event.time);
        s.setQuality(event.type);
        s.setToggle(event.enabled ? Toggle.ON : Toggle.OFF);
        // Unlike the other item handlers, samples go to the named value chosen by scope and key,
        // not to recordFor.
        this.sessionStore.getNamedValue(event.scope, event.key).getMutableChildren().add(s);
    }

    @Override
    @Subscribe
    public final void onEvent(RecordEvent event) {
        Record r = new Record();
        r.setValue(0, event.time);
        r.setValue(1, event.value);
        r.setStatus(event.extra);
        r.setName(event.detail);
        this.sessionStore.recordFor(event).getMutableItemNotes().add(r);
    }

    @Override
    @Subscribe
    public final void onEvent(CounterEvent event) {
        Counter c = new Counter();
        // Only the event time is kept, stored as the counter's count.
        c.setCount(event.time);
        this.sessionStore.recordFor(event).getMutableItemLabels().add(c);
    }

    @Override
    @Subscribe
    public final void onEvent(ReadingEvent event) {
        // The list is fetched first, and the reading is appended only after all its fields are
        // set.
        List<Reading> readings = this.sessionStore.recordFor(event).getMutableItemEntries();
        Reading r = new Reading();
        r.setTimestamp(event.time);
        r.setScale(event.extra);
        r.setQuality(event.type);
        r.setScore(event.detail);
        readings.add(r);
    }

    @Override
    @Subscribe
    public final void onEvent(FixedPlacementEvent event) {
        // Placement entries go to the filtered record, while the tag goes to the plain record.
        // Placement entries and the tag both go to the ad entry's record (its options keep the tag).
        AccountRecord record = this.sessionStore.getEntry(event.entry);
        AdPlacementEntry entry = new AdPlacementEntry();
        entry.setPriority(SortOrder.ZERO);
        record.getMutableItems().add(fillPlacement(entry, event));
        applyTag(event, record.getOptions());
    }

    @Override
    @Subscribe
    public final void onEvent(ToggledPlacementEvent event) {
        AccountRecord record = this.sessionStore.getEntry(event.entry);
        AdPlacementEntry entry = new AdPlacementEntry();
        // Sort order follows the ascending flag (ONE ascending, TWO descending); FixedPlacementEvent
        // always uses ZERO, unsorted.
        entry.setPriority(event.ascending ? SortOrder.ONE : SortOrder.TWO);
        record.getMutableItems().add(fillPlacement(entry, event));
        applyTag(event, record.getOptions());
    }

    @Override
    @Subscribe
    public final void onEvent(NotificationEvent event) {
        AccountRecord records = this.sessionStore.getEntry(event.entry);
        Notification2 n = new Notification2();
        // The kind picks the NotificationKind: SHOWN gives ZERO, DISMISSED ONE, EXPIRED TWO and
        // CLICKED THREE. Any other kind still appends the notification, but with none of its
        // fields filled.
        int kind = event.kind;
        if (kind == NotificationEventType.SHOWN) {
            BusStatsHandler.fillNotification(event, n, NotificationKind.ZERO);
        } else if (kind == NotificationEventType.DISMISSED) {
            BusStatsHandler.fillNotification(event, n, NotificationKind.ONE);
        } else if (kind == NotificationEventType.EXPIRED) {
            BusStatsHandler.fillNotification(event, n, NotificationKind.TWO);
        } else if (kind == NotificationEventType.CLICKED) {
            BusStatsHandler.fillNotification(event, n, NotificationKind.THREE);
            // Only a click with both source and tag adds a summary entry; a click missing either
            // is recorded in the links alone.
            if (!(event.source == null || event.tag == null)) {
                NameList names = records.getSummary();
                StringFieldMessage p = new StringFieldMessage();
                p.setStringValue(0, event.value);
                p.setSubMessage(event.source);
                p.setStringValue(2, event.tag);
                names.getMutableNames().add(p);
            }
        }
        records.getMutableLinks().add(n);
    }

    @Override
    @Subscribe
    public final void onEvent(SettingValueEvent event) {
        // Writes the value into field 26 of the session settings, which getOrCreateSettings
        // creates when missing.
        this.sessionStore.getSession().getOrCreateSettings().setLong(26, event.value);
    }

    @Override
    @Subscribe
    public final void onEvent(ScheduleEvent event) {
        Schedule schedule = new Schedule();
        schedule.setStart(event.start);
        schedule.setDeadline(event.end);
        this.sessionStore.getOrCreateProfile().getMutableSchedules().add(schedule);
        Flags flags = this.sessionStore.getSession().getOrCreateCredentials().getFlags();
        // Startpage flags are set only when a startpage URL is known: flag 0 whether it is a
        // start page of this app, flag 1 whether more than one language is available.
        String startpage = BrowserActivity.startPageUrl();
        // Without a start page URL both flags are left as they were.
        if (startpage != null) {
            flags.setFlag(0, UrlUtils.isStartPage(startpage));
            flags.setFlag(1, LocaleManager.hasMultipleLanguages(AppContext.getContext()));
        }
        // The commit comes after both the schedule and the flags have been written.
        this.statsSink.commit();
    }

    @Override
    @Subscribe
    public final void onEvent(EntryAddedEvent event) {
        this.sessionStore.getSession().getFirstValues().add(Long.valueOf(event.entry));
    }

    @Override
    @Subscribe
    public final void onEvent(IdSetEvent event) {
        // The four ids fill slots 0 to 3 in event order before the set is appended and committed.
        IdSet idSet = new IdSet();
        idSet.setValue(0, event.id0);
        idSet.setValue(1, event.id1);
        idSet.setValue(2, event.id2);
        idSet.setValue(3, event.id3);
        this.sessionStore.getSession().getIdSets().add(idSet);
        this.statsSink.commit();
    }

    @Override
    @Subscribe
    public final void onEvent(ToggleStateEvent event) {
        this.sessionStore.getSession().getSecondValues().add(Long.valueOf(event.enabled ? 113L : 112L));
    }

    @Override
    @Subscribe
    public final void onEvent(TimestampEvent event) {
        // Uses the fixed key timestamp and the wall-clock time at handling.
        timesFor("timestamp").add(Long.valueOf(System.currentTimeMillis()));
    }

    @Override
    @Subscribe
    public final void onEvent(EntryUpdateEvent event) {
        // An update of a keyed entry is recorded as the time it was seen.
        timesFor(event.key).add(Long.valueOf(System.currentTimeMillis()));
    }
}
