/*
 * Event-bus subscriber that routes by index. findSubscribers maps each of six event classes to an
 * IndexedSubscriberMethod holding an integer. dispatch switches on those same integers, casts the
 * event and calls the matching abstract handler, so a subclass only implements the six handlers.
 * No producers are offered.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

abstract class EventSubscriberBase implements EventSource, EventBus2 {
    private final EventBus2 subscriber;

    public EventSubscriberBase() {
        // The subscriber handed to every method entry is this instance itself.
        subscriber = this;
    }

    @Override
    public final Map<Class<?>, ProducerMethod> findProducers(Object target) {
        return Collections.emptyMap();
    }

    @Override
    public final void dispatch(int i, Object event) {
        switch (i) {
            case 0:
                onAppStarted((AppStartedEvent) event);
                return;
            case 1:
                onRemoteEvent((SettingChangedEvent) event);
                return;
            case 2:
                onTabStatusChanged((BrowserViewChangedEvent) event);
                return;
            case 3:
                onMaxTabsChanged((TabCountChangedEvent) event);
                return;
            case 4:
                onTabSelected((TabSelectedEvent) event);
                return;
            case 5:
                onMediaOpened((MediaOpenedEvent) event);
                return;
            default:
                return;
        }
    }

    public abstract void onAppStarted(AppStartedEvent event);

    public abstract void onTabStatusChanged(BrowserViewChangedEvent event);

    public abstract void onMaxTabsChanged(TabCountChangedEvent event);

    public abstract void onTabSelected(TabSelectedEvent event);

    public abstract void onRemoteEvent(SettingChangedEvent event);

    public abstract void onMediaOpened(MediaOpenedEvent event);

    @Override
    public final Map<Class<?>, Set<SubscriberMethod>> findSubscribers(Object obj) {
        // Each event class maps to a singleton set, so each event type reaches exactly one
        // handler. The obj argument is not used.
        Map hashMap = new HashMap(6);
        hashMap.put(AppStartedEvent.class, Collections.singleton(new IndexedSubscriberMethod(0, subscriber)));
        hashMap.put(SettingChangedEvent.class, Collections.singleton(new IndexedSubscriberMethod(1, subscriber)));
        hashMap.put(BrowserViewChangedEvent.class, Collections.singleton(new IndexedSubscriberMethod(2, subscriber)));
        hashMap.put(TabCountChangedEvent.class, Collections.singleton(new IndexedSubscriberMethod(3, subscriber)));
        hashMap.put(TabSelectedEvent.class, Collections.singleton(new IndexedSubscriberMethod(4, subscriber)));
        hashMap.put(MediaOpenedEvent.class, Collections.singleton(new IndexedSubscriberMethod(5, subscriber)));
        return hashMap;
    }
}
