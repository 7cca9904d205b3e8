package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The feed list's loader over its newer, older and refresh sources: shared loads, the order of the
 * delivered items, and the one notification per run of failures.
 */
@RunWith(RobolectricTestRunner.class)
public class CompositeLoaderTest {

    /** A source that hands out fixed items and lets the test resolve its waiters. */
    static final class FakeSource implements DataSource2<Object> {
        final List<LoadWaiter> waiters = new ArrayList<>();
        StateListener2 listener;
        List<Object> items = new ArrayList<>();
        boolean available;

        @Override
        public void addWaiter(LoadWaiter listener) {
            waiters.add(listener);
        }

        @Override
        public void setCallback(StateListener2 callback) {
            listener = callback;
        }

        @Override
        public boolean isLoaded() {
            return available;
        }

        @Override
        public List<Object> takeItems() {
            List<Object> taken = items;
            items = new ArrayList<>();
            return taken;
        }

        void resolve(int count) {
            List<LoadWaiter> copy = new ArrayList<>(waiters);
            waiters.clear();
            for (LoadWaiter waiter : copy) {
                waiter.onResolved(count);
            }
        }
    }

    static final class Consumer implements ItemsConsumer {
        final List<List<Object>> results = new ArrayList<>();

        @Override
        public void onItems(List<Object> list) {
            results.add(list);
        }
    }

    static final class CountingListener implements LoadingStateListener {
        int changes;

        @Override
        public void onChanged() {
            changes++;
        }
    }

    private final FakeSource newer = new FakeSource();
    private final FakeSource older = new FakeSource();
    private final FakeSource refresh = new FakeSource();
    private final CompositeLoader loader = new CompositeLoader(newer, older, refresh);

    @Test
    public void callersWaitingTogetherShareOneLoadAndGetPrimaryItemsReversed() {
        Consumer first = new Consumer();
        Consumer second = new Consumer();
        loader.loadPrimary(first);
        loader.loadPrimary(second);
        assertEquals(1, newer.waiters.size());

        newer.items = new ArrayList<Object>(Arrays.asList("a", "b", "c"));
        newer.resolve(3);

        assertEquals(Arrays.<Object>asList("c", "b", "a"), first.results.get(0));
        assertEquals(Arrays.<Object>asList("c", "b", "a"), second.results.get(0));
        assertFalse(loader.primaryLoading);

        // Once the result is in, the next call starts a new load.
        loader.loadPrimary(null);
        assertEquals(1, newer.waiters.size());
    }

    @Test
    public void secondaryItemsKeepTheirOrder() {
        Consumer consumer = new Consumer();
        loader.loadSecondary(consumer);
        older.items = new ArrayList<Object>(Arrays.asList("a", "b"));
        older.resolve(2);
        assertEquals(Arrays.<Object>asList("a", "b"), consumer.results.get(0));
    }

    @Test
    public void failuresNotifyOnceUntilAnExhaustedSourceHasMoreAgain() {
        CountingListener listener = new CountingListener();
        loader.stateListener = listener;
        Consumer consumer = new Consumer();

        loader.loadPrimary(consumer);
        newer.resolve(-1);
        assertNull(consumer.results.get(0));
        assertTrue(loader.primaryExhausted);
        assertTrue(loader.pendingNotify);
        assertEquals(1, listener.changes);

        // A second failure while one is pending stays quiet.
        loader.loadTertiary(null);
        refresh.resolve(-1);
        assertEquals(1, listener.changes);

        // A success clears the pending flag; it notifies because the exhausted newer source has
        // items again.
        newer.available = true;
        loader.loadSecondary(null);
        older.resolve(0);
        assertFalse(loader.pendingNotify);
        assertEquals(2, listener.changes);
    }

    @Test
    public void successWithoutMoreDataDoesNotNotify() {
        CountingListener listener = new CountingListener();
        loader.stateListener = listener;
        loader.loadPrimary(null);
        newer.resolve(-1);
        assertEquals(1, listener.changes);

        loader.loadSecondary(null);
        older.resolve(0);
        assertFalse(loader.pendingNotify);
        assertEquals(1, listener.changes);
    }
}
