package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** The ad slot under an article, as ArticleListController drives it. */
@RunWith(RobolectricTestRunner.class)
public class ContentBinderTest {

    /** Hands out the ads it was given, one per request; true from canReplace when allowed. */
    private static final class QueueSelector implements ItemSelector {
        final LinkedList<LoadedAdItem> ads = new LinkedList<LoadedAdItem>();
        final List<LoadedAdItem> refused = new ArrayList<LoadedAdItem>();
        ItemPredicate pending;
        boolean replaceAllowed = true;
        boolean deferred;

        @Override
        public void applyFilter(ItemPredicate predicate) {
            if (deferred) {
                pending = predicate;
                return;
            }
            deliver(predicate);
        }

        void deliver(ItemPredicate predicate) {
            LoadedAdItem ad = ads.poll();
            if (!predicate.accept(ad) && ad != null) {
                refused.add(ad);
            }
        }

        @Override
        public boolean canReplace(AdAdapterItem old, AdAdapterItem replacement) {
            return replaceAllowed;
        }

        @Override
        public TitledAd createAdItem() {
            return null;
        }

        @Override
        public boolean isAvailable() {
            return !ads.isEmpty();
        }
    }

    /** Counts the range changes that the list adapter would get. */
    private static final class Changes implements RangeObserver {
        final List<String> log = new ArrayList<String>();

        @Override
        public void onItemRangeChanged(int start, List<AdapterItem> items) {
            log.add("changed " + start);
        }

        @Override
        public void onItemRangeInserted(int start, List<AdapterItem> items) {
            log.add("inserted " + start + " " + items.size());
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            log.add("removed " + start + " " + count);
        }
    }

    private static LoadedAdItem ad(AdEventSink sink) {
        return new LoadedAdItem(null, AdSize.SMALL, null, sink) {
            @Override
            public int getViewType() {
                return 1;
            }
        };
    }

    private static ContentBinder binderWith(QueueSelector selector, CarouselListener listener) {
        ContentBinder binder = new ContentBinder(new SourceFactory());
        listener.binder = binder;
        binder.setSource(selector);
        return binder;
    }

    @Test
    public void focusTakesAnAdThatShowsWhileTheSlotIsEnabled() {
        QueueSelector selector = new QueueSelector();
        CarouselListener listener = new CarouselListener();
        LoadedAdItem first = ad(listener);
        selector.ads.add(first);
        ContentBinder binder = binderWith(selector, listener);
        Changes changes = new Changes();
        binder.addObserver(changes);

        binder.onFocusChanged(null);
        assertSame(first, binder.source);
        assertTrue(binder.hasSelectedAd());
        // Not enabled yet, so nothing is in the list.
        assertEquals(0, binder.getSize());

        binder.enable();
        assertEquals(1, binder.getSize());
        assertSame(first, binder.getItemList().get(0));
        binder.disable();
        assertEquals(0, binder.getSize());
        assertEquals("[inserted 0 1, removed 0 1]", changes.log.toString());

        // A second focus keeps the ad it has.
        selector.ads.add(ad(listener));
        binder.onFocusChanged(null);
        assertSame(first, binder.source);
        assertEquals(1, selector.ads.size());
    }

    @Test
    public void clearSelectionClosesTheAdAndANewSelectorStartsAfresh() {
        QueueSelector selector = new QueueSelector();
        CarouselListener listener = new CarouselListener();
        LoadedAdItem first = ad(listener);
        selector.ads.add(first);
        ContentBinder binder = binderWith(selector, listener);
        binder.enable();
        binder.onFocusChanged(null);
        assertEquals(1, binder.getSize());

        binder.clearSelection();
        assertNull(binder.source);
        assertFalse(binder.hasSelectedAd());
        assertEquals(0, binder.getSize());
        assertFalse(first.isOpen());

        // An ad that arrives for a selector that was replaced meanwhile is refused.
        selector.deferred = true;
        LoadedAdItem late = ad(listener);
        selector.ads.add(late);
        binder.onFocusChanged(null);
        QueueSelector next = new QueueSelector();
        binder.setSource(next);
        selector.deliver(selector.pending);
        assertNull(binder.source);
        assertEquals(1, selector.refused.size());
        assertSame(late, selector.refused.get(0));
    }

    @Test
    public void anAdWhoseViewLeftIsReplacedOnlyWhenTheSelectorAllowsIt() {
        QueueSelector selector = new QueueSelector();
        CarouselListener listener = new CarouselListener();
        LoadedAdItem first = ad(listener);
        LoadedAdItem second = ad(listener);
        selector.ads.add(first);
        ContentBinder binder = binderWith(selector, listener);
        binder.enable();
        binder.onFocusChanged(null);

        selector.ads.add(second);
        selector.replaceAllowed = false;
        listener.onDestroyed(first);
        assertSame(first, binder.source);
        assertTrue(first.isOpen());

        selector.ads.add(second);
        selector.replaceAllowed = true;
        listener.onDestroyed(first);
        assertSame(second, binder.source);
        assertSame(second, binder.getItemList().get(0));
        assertFalse(first.isOpen());
    }
}
