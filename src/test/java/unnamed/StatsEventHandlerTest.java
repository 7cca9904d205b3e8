package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stats handler's records of the session that the usage report sends. */
@RunWith(RobolectricTestRunner.class)
public class StatsEventHandlerTest {

    @Test
    public void theConfigEventKeepsTheFolderCountOfTheSession() {
        SessionStore store = new SessionStore(null, new SessionSource() {
            @Override
            public RecordMessage2 load() {
                return new RecordBuilder();
            }

            @Override
            public void release() {
            }
        });
        StatsEventHandler handler = new StatsEventHandler(null, null, store, null, null);

        handler.handle(new CountDelta(2, 3));
        handler.handle(new ConfigEvent(true, 1, "label"));

        ProfileMessage layout = store.getSession().getOrCreateLayout();
        assertEquals(2, layout.getLong3(24));
        assertEquals(3, layout.getLong3(25));
    }
}
