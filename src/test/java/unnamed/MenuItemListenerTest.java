package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start page's overflow menu: its items refresh the page or ask to close tabs. */
@RunWith(RobolectricTestRunner.class)
public class MenuItemListenerTest {
    public static class Recorder {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onTabsClosed(TabsClosedEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onBlank(BlankEvent event) {
            events.add(event);
        }
    }

    private final Recorder recorder = new Recorder();
    private int refreshes;
    private MenuItemListener listener;

    @Before
    public void setUp() {
        EventBus.register(recorder);
        listener = new MenuItemListener(() -> refreshes++);
    }

    @After
    public void tearDown() {
        EventBus.unregister(recorder);
    }

    @Test
    public void closeItemsAskToCloseAllOrOtherTabs() {
        assertTrue(listener.onItemClick(R.string.menu_close_all_tabs));
        assertTrue(listener.onItemClick(R.string.menu_close_all_private_tabs));
        assertEquals(2, recorder.events.size());
        assertEquals(TabsCloseType.PRIMARY, ((TabsClosedEvent) recorder.events.get(0)).value);
        assertEquals(TabsCloseType.SECONDARY, ((TabsClosedEvent) recorder.events.get(1)).value);
        assertEquals(0, refreshes);
    }

    @Test
    public void refreshItemRefreshesAndUnknownItemsStillPost() {
        assertTrue(listener.onItemClick(R.string.menu_item_reload));
        assertEquals(1, refreshes);
        assertTrue(recorder.events.isEmpty());
        assertTrue(listener.onItemClick(12345));
        assertEquals(1, recorder.events.size());
        assertTrue(recorder.events.get(0) instanceof BlankEvent);
    }
}
