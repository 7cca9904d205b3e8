package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    static class Ping {
        final String name;

        Ping(String name) {
            this.name = name;
        }
    }

    static class LoudPing extends Ping {
        LoudPing(String name) {
            super(name);
        }
    }

    static class Flush implements BusFlushListener {
        final List<String> log;

        Flush(List<String> log) {
            this.log = log;
        }

        @Override
        public void onBusFlushed() {
            log.add("flushed");
        }
    }

    public static class Recorder {
        final List<String> log = new ArrayList<>();

        @Subscribe
        public void onPing(Ping ping) {
            log.add(ping.name);
        }
    }

    /** Posts a second event from inside its handler. */
    public static class Chain {
        final List<String> log = new ArrayList<>();

        @Subscribe
        public void onPing(Ping ping) {
            log.add("start " + ping.name);
            if (ping.name.equals("first")) {
                EventBus.post(new Ping("second"));
            }
            log.add("end " + ping.name);
        }

        @EventHandler
        public void onFlush(Flush flush) {
            log.add("flush event");
        }
    }

    /** A hand-written subscriber table, as the generated routers are. */
    static class Indexed implements EventSource, EventBus2 {
        final List<String> log = new ArrayList<>();

        @Override
        public Map<Class<?>, ProducerMethod> findProducers(Object listener) {
            return Collections.emptyMap();
        }

        @Override
        public Map<Class<?>, Set<SubscriberMethod>> findSubscribers(Object listener) {
            Map<Class<?>, Set<SubscriberMethod>> map = new HashMap<>();
            map.put(Ping.class, Collections.<SubscriberMethod>singleton(new IndexedSubscriberMethod(7, this)));
            return map;
        }

        @Override
        public void dispatch(int methodId, Object event) {
            log.add(methodId + ":" + ((Ping) event).name);
        }
    }

    @Test
    public void registeredHandlerGetsPostedEventsUntilUnregistered() {
        Recorder recorder = new Recorder();
        EventBus.register(recorder);
        EventBus.post(new Ping("a"));
        EventBus.post(new LoudPing("b"));
        EventBus.post("not a ping");
        EventBus.unregister(recorder);
        EventBus.post(new Ping("c"));
        assertEquals(java.util.Arrays.asList("a", "b"), recorder.log);
    }

    @Test
    public void eventPostedByHandlerIsDeliveredAfterTheCurrentOne() {
        Chain chain = new Chain();
        EventBus.register(chain);
        try {
            EventBus.post(new Ping("first"));
        } finally {
            EventBus.unregister(chain);
        }
        assertEquals(java.util.Arrays.asList("start first", "end first", "start second", "end second"), chain.log);
    }

    @Test
    public void flushListenerRunsAfterAllHandlers() {
        Chain chain = new Chain();
        EventBus.register(chain);
        try {
            EventBus.post(new Flush(chain.log));
        } finally {
            EventBus.unregister(chain);
        }
        assertEquals(java.util.Arrays.asList("flush event", "flushed"), chain.log);
    }

    @Test
    public void indexedTableGetsEventsUnderItsIndex() {
        Indexed indexed = new Indexed();
        EventBus.register(indexed);
        EventBus.post(new Ping("x"));
        EventBus.unregister(indexed);
        EventBus.post(new Ping("y"));
        assertEquals(Collections.singletonList("7:x"), indexed.log);
    }

    @Test
    public void registerErrorsThrowButUnregisterErrorsDoNot() {
        Recorder recorder = new Recorder();
        EventBus.register(recorder);
        try {
            EventBus.register(recorder);
            fail("second register must throw");
        } catch (IllegalArgumentException expected) {
        } finally {
            EventBus.unregister(recorder);
        }
        try {
            EventBus.register(null);
            fail("register(null) must throw");
        } catch (NullPointerException expected) {
        }
        // Logged, not thrown.
        EventBus.unregister(new Recorder());
    }

    @Test
    public void flushChannelUnregistersItsStickyObjects() {
        Recorder recorder = new Recorder();
        EventBus.registerSticky(recorder, BusChannel.Main);
        EventBus.post(new Ping("kept"));
        EventBus.flushChannel(BusChannel.Main);
        EventBus.post(new Ping("dropped"));
        assertEquals(Collections.singletonList("kept"), recorder.log);
    }

    @Test
    public void postOrDeferFromAnotherThreadIsDeliveredOnTheMainThread() throws Exception {
        final Recorder recorder = new Recorder();
        EventBus.register(recorder);
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    EventBus.postOrDefer(new Ping("late"));
                }
            });
            thread.start();
            thread.join();
            assertTrue(recorder.log.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList("late"), recorder.log);
        } finally {
            EventBus.unregister(recorder);
        }
    }

    @Test(expected = IllegalStateException.class)
    public void mainThreadBusRefusesPostsFromAnotherThread() throws Throwable {
        final Bus bus = new Bus(BusExecutor.MAIN_THREAD, "test", EventSource.ANNOTATED);
        final Throwable[] error = new Throwable[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bus.post(new Ping("wrong thread"));
                } catch (Throwable t) {
                    error[0] = t;
                }
            }
        });
        thread.start();
        thread.join();
        throw error[0];
    }
}
