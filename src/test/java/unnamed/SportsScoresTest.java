package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sports scores section of the start page: made for a sport, it loads that sport's matches
 * from the sports server (here {@link NewsServer} on 127.0.0.1, through the sports server setting)
 * and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class SportsScoresTest {
    private NewsServer server;

    @Before
    public void startServer() throws Exception {
        server = new NewsServer();
        server.useAsSportsServer();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void cricketSectionLoadsItsMatches() throws Exception {
        // Data savings off: requests go straight to their servers (the savings proxy is not run here).
        AppInitializer.getSettingsManager().setInt("compression_enabled", 0);
        MatchesPresenter section = new MatchesPresenter(Sport.CRICKET, "cricket", AppContext.getActionListener());
        final List<Boolean> results = new ArrayList<>();
        section.addCallback(results::add);
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(java.util.Arrays.asList("GET /v2/events/cricket/relevant-detailed"), server.requests);
        assertEquals(java.util.Arrays.asList(true), results);
        assertEquals(AdapterState.LOADED, section.getCurrentIndex());
        // The section opens with the last finished match and its result.
        assertEquals(1, section.state.items.size());
        Match finished = ((MatchItem) section.state.items.get(0)).match;
        assertEquals("Second test", finished.event);
        assertEquals("England won", finished.result);
        assertEquals("300/7", finished.team1.score);
    }

    @Test
    public void aSecondLoadListsEachMatchOnce() throws Exception {
        AppInitializer.getSettingsManager().setInt("compression_enabled", 0);
        MatchesPresenter section = new MatchesPresenter(Sport.CRICKET, "cricket", AppContext.getActionListener());
        for (int load = 0; load < 2; load++) {
            // The first call joins the load that the constructor started; the second comes once
            // it is done, so it loads again.
            section.addCallback(null);
            for (int i = 0; i < 500 && section.loading; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        assertEquals(2, server.requests.size());
        assertEquals(AdapterState.LOADED, section.getCurrentIndex());
        assertEquals(1, section.state.items.size());
    }
}
