/*
 * Routes nineteen stat event types to typed abstract handlers through integer indices.
 * findSubscribers gives the bus, for each event class, one subscriber method carrying an index and
 * the sink passed to the constructor. dispatch later receives that index with the event, casts the
 * event to the matching class and calls the right onEvent overload. No producers are offered.
 * Subclasses supply the handlers, and the index table in findSubscribers must stay in step with
 * the switch in dispatch.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

abstract class BaseEventRouter implements EventSource, EventBus2 {
    /**
     * Handed to every subscriber method built by findSubscribers; this class never calls it
     * directly.
     */
    private final EventBus2 sink;

    public BaseEventRouter(EventBus2 sink) {
        this.sink = sink;
    }

    @Override
    public final Map<Class<?>, ProducerMethod> findProducers(Object listener) {
        // No event is produced for new subscribers, whatever listener is passed.
        return Collections.emptyMap();
    }

    // Each event type is bound to the index that dispatch() switches on.
    @Override
    public final Map<Class<?>, Set<SubscriberMethod>> findSubscribers(Object listener) {
        // A fresh map is built on each call and the listener argument is unused, so every caller
        // gets the same nineteen entries; a capacity of 19 holds them all without resizing.
        Map<Class<?>, Set<SubscriberMethod>> methods = new HashMap(19);
        // Index 0 here must pair with case 0 in dispatch. If two classes share an index, or a case
        // is moved, the cast in dispatch throws ClassCastException. Each value is a one-element
        // set, so each class has exactly one handler.
        methods.put(StatsFlushEvent.class, Collections.singleton(new IndexedSubscriberMethod(0, this.sink)));
        methods.put(TimestampEvent.class, Collections.singleton(new IndexedSubscriberMethod(1, this.sink)));
        methods.put(EntryUpdateEvent.class, Collections.singleton(new IndexedSubscriberMethod(2, this.sink)));
        methods.put(ToggleStateEvent.class, Collections.singleton(new IndexedSubscriberMethod(3, this.sink)));
        methods.put(ScheduleEvent.class, Collections.singleton(new IndexedSubscriberMethod(4, this.sink)));
        methods.put(SettingValueEvent.class, Collections.singleton(new IndexedSubscriberMethod(5, this.sink)));
        methods.put(EntryAddedEvent.class, Collections.singleton(new IndexedSubscriberMethod(6, this.sink)));
        methods.put(IdSetEvent.class, Collections.singleton(new IndexedSubscriberMethod(7, this.sink)));
        methods.put(MetricEvent.class, Collections.singleton(new IndexedSubscriberMethod(8, this.sink)));
        methods.put(GenericStatsEvent.class, Collections.singleton(new IndexedSubscriberMethod(9, this.sink)));
        methods.put(MeasurementEvent.class, Collections.singleton(new IndexedSubscriberMethod(10, this.sink)));
        methods.put(NotificationEvent.class, Collections.singleton(new IndexedSubscriberMethod(11, this.sink)));
        methods.put(CounterEvent.class, Collections.singleton(new IndexedSubscriberMethod(12, this.sink)));
        methods.put(RecordEvent.class, Collections.singleton(new IndexedSubscriberMethod(13, this.sink)));
        methods.put(FixedPlacementEvent.class, Collections.singleton(new IndexedSubscriberMethod(14, this.sink)));
        methods.put(ReadingEvent.class, Collections.singleton(new IndexedSubscriberMethod(15, this.sink)));
        methods.put(ToggledPlacementEvent.class, Collections.singleton(new IndexedSubscriberMethod(16, this.sink)));
        methods.put(SampleEvent.class, Collections.singleton(new IndexedSubscriberMethod(17, this.sink)));
        methods.put(MixedFieldEvent.class, Collections.singleton(new IndexedSubscriberMethod(18, this.sink)));
        return methods;
    }

    @Override
    public final void dispatch(int methodId, Object event) {
        // Example: TimestampEvent was registered with index 1, so dispatch(1, event) casts the
        // event to TimestampEvent and calls onEvent(TimestampEvent); the event passed must belong
        // to the class bound to that index.
        switch (methodId) {
            case 0:
                onEvent((StatsFlushEvent) event);
                return;
            case 1:
                onEvent((TimestampEvent) event);
                return;
            case 2:
                onEvent((EntryUpdateEvent) event);
                return;
            case 3:
                onEvent((ToggleStateEvent) event);
                return;
            case 4:
                onEvent((ScheduleEvent) event);
                return;
            case 5:
                onEvent((SettingValueEvent) event);
                return;
            case 6:
                onEvent((EntryAddedEvent) event);
                return;
            case 7:
                onEvent((IdSetEvent) event);
                return;
            case 8:
                onEvent((MetricEvent) event);
                return;
            case 9:
                onEvent((GenericStatsEvent) event);
                return;
            case 10:
                onEvent((MeasurementEvent) event);
                return;
            case 11:
                onEvent((NotificationEvent) event);
                return;
            case 12:
                onEvent((CounterEvent) event);
                return;
            case 13:
                onEvent((RecordEvent) event);
                return;
            case 14:
                onEvent((FixedPlacementEvent) event);
                return;
            case 15:
                onEvent((ReadingEvent) event);
                return;
            case 16:
                onEvent((ToggledPlacementEvent) event);
                return;
            case 17:
                onEvent((SampleEvent) event);
                return;
            case 18:
                onEvent((MixedFieldEvent) event);
                return;
            // Indices outside 0 to 18 are ignored and the event is dropped without error.
            default:
                return;
        }
    }

    public abstract void onEvent(StatsFlushEvent event);

    public abstract void onEvent(MeasurementEvent event);

    public abstract void onEvent(MetricEvent event);

    public abstract void onEvent(GenericStatsEvent event);

    public abstract void onEvent(MixedFieldEvent event);

    public abstract void onEvent(SampleEvent event);

    public abstract void onEvent(RecordEvent event);

    public abstract void onEvent(CounterEvent event);

    public abstract void onEvent(ReadingEvent event);

    public abstract void onEvent(FixedPlacementEvent event);

    public abstract void onEvent(ToggledPlacementEvent event);

    public abstract void onEvent(NotificationEvent event);

    public abstract void onEvent(SettingValueEvent event);

    public abstract void onEvent(ScheduleEvent event);

    public abstract void onEvent(EntryAddedEvent event);

    public abstract void onEvent(IdSetEvent event);

    public abstract void onEvent(ToggleStateEvent event);

    public abstract void onEvent(TimestampEvent event);

    public abstract void onEvent(EntryUpdateEvent event);
}
