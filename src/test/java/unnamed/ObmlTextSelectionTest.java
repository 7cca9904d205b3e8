package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Text selection on a compressed page: a press that starts a selection is handed to the page's tab
 * as its popup, and the page makes the selection's controller from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ObmlTextSelectionTest {
    @After
    public void tearDown() {
        // The compressed pages' backend leaves the bus with the test's browser.
        EventBus.flushChannel(BusChannel.Main);
    }

    @Test
    public void aSelectionStartsAtThePressedPointAndThePageControlsIt() {
        PageView page = (PageView) new BrowserLayoutController(null, null)
                .createEngine(PageMode.OBML, BrowsingMode.Default);
        final List<Titled> popups = new ArrayList<>();
        page.setUiListener((TabController) Proxy.newProxyInstance(TabController.class.getClassLoader(),
                new Class<?>[] {TabController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("handleTitled")) {
                        popups.add((Titled) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));

        page.showSelectionMenu(12, 34);

        assertEquals(1, popups.size());
        ObmlSelectionSource source = (ObmlSelectionSource) popups.get(0);
        assertSame(page, source.page);
        assertEquals(12, source.x);
        assertEquals(34, source.y);
        assertTrue(page.openResource(null, source) instanceof TextSelectionController);
    }
}
