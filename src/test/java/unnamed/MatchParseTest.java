package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sports scores as the sports feed sends them: one cricket match per entry, a list of football
 * matches per league entry.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchParseTest {

    private static JSONObject cricket(String status) throws Exception {
        return new JSONObject("{\"status\":\"" + status + "\",\"link\":\"http://scores/1\",\"event\":\"Test match\","
                + "\"result\":\"India won\",\"start_time\":1500000000,"
                + "\"score\":{\"t1\":{\"name\":\"India\",\"short_name\":\"IND\",\"flag\":\"http://img/ind.png\","
                + "\"team_score\":[{\"runs\":\"250/4\",\"overs\":\"45.2\"}]},"
                + "\"t2\":{\"name\":\"Australia\",\"short_name\":\"AUS\",\"flag\":\"http://img/aus.png\"}}}");
    }

    @Test
    public void cricketMatchShowsTeamsScoresAndState() throws Exception {
        List<Match> live = Match.parse(cricket("LIVE"), Sport.CRICKET);
        assertEquals(1, live.size());
        Match match = live.get(0);
        assertTrue(match.started);
        assertTrue(match.live);
        assertEquals(Sport.CRICKET, match.sport);
        assertEquals("Test match", match.event);
        assertEquals("India", match.team1.name);
        assertEquals("250/4", match.team1.score);
        assertEquals("45.2", match.team1.overs);
        assertEquals("http://img/ind.png", match.team1.logo.toString());
        assertEquals(1500000000000L, match.startMillis);

        Match upcoming = Match.parse(cricket("pre"), Sport.CRICKET).get(0);
        assertFalse(upcoming.started);
        assertFalse(upcoming.live);
        // Before the start there is no score yet: the teams show the zero score.
        assertEquals("0/0", upcoming.team1.score);
        assertEquals("0.0", upcoming.team1.overs);

        Match finished = Match.parse(cricket("post"), Sport.CRICKET).get(0);
        assertTrue(finished.started);
        assertFalse(finished.live);
        assertEquals("India won", finished.result);
    }

    @Test
    public void cricketEntryWithoutAScoreIsDropped() throws Exception {
        JSONObject entry = cricket("live");
        entry.remove("score");
        assertNull(Match.parse(entry, Sport.CRICKET));
    }

    @Test
    public void footballRowsThatCannotBeShownAreSkipped() throws Exception {
        JSONObject league = new JSONObject("{\"event\":\"Premier League\",\"scores\":["
                + "{\"id\":\"m1\",\"date\":\"01/02/2020\",\"time\":\"20:00\",\"status\":\"live\",\"format\":\"90\","
                + "\"t1\":\"Arsenal\",\"t1_slug\":\"ARS\",\"t1_logo\":\"http://img/ars.png\",\"t1_score\":\"1\","
                + "\"t2\":\"Chelsea\",\"t2_slug\":\"CHE\",\"t2_logo\":\"http://img/che.png\",\"t2_score\":\"0\"},"
                + "{\"id\":\"m2\",\"date\":\"not a date\",\"time\":\"18:00\",\"status\":\"pre\",\"format\":\"90\",\"result\":\"\","
                + "\"t1\":\"A\",\"t2\":\"B\"},"
                + "{\"id\":\"m3\",\"date\":\"02/02/2020\",\"time\":\"18:00\",\"status\":\"post\",\"format\":\"90\",\"result\":\"2-2\","
                + "\"t1\":\"Leeds\",\"t2\":\"Spurs\"},"
                + "{\"id\":\"m4\",\"date\":\"03/02/2020\",\"time\":\"16:00\",\"status\":\"pre\",\"format\":\"90\",\"result\":\"\","
                + "\"t1\":\"Everton\",\"t2\":\"Fulham\"}]}");
        List<Match> matches = Match.parse(league, Sport.FOOTBALL);
        // m2 has a date that does not parse, m3 has started without scores: both are left out.
        assertEquals(2, matches.size());
        Match live = matches.get(0);
        assertEquals("m1", live.link);
        assertTrue(live.live);
        assertEquals("", live.result);
        assertEquals("20:00", live.time);
        assertEquals("Premier League", live.event);
        assertEquals("1", live.team1.score);
        assertEquals("CHE", live.team2.shortName);
        Match upcoming = matches.get(1);
        assertFalse(upcoming.started);
        assertEquals("Everton", upcoming.team1.name);
        assertEquals("03/02/2020", upcoming.date);

        // A league entry without its event name is dropped whole.
        league.remove("event");
        assertNull(Match.parse(league, Sport.FOOTBALL));
    }

    @Test
    public void footballMatchesAreGroupedByStateAndSortedByDay() throws Exception {
        org.json.JSONArray feed = new org.json.JSONArray("[{\"event\":\"Cup\",\"scores\":["
                + "{\"id\":\"late\",\"date\":\"05/02/2020\",\"time\":\"18:00\",\"status\":\"pre\",\"format\":\"90\",\"result\":\"\",\"t1\":\"A\",\"t2\":\"B\"},"
                + "{\"id\":\"early\",\"date\":\"04/02/2020\",\"time\":\"18:00\",\"status\":\"pre\",\"format\":\"90\",\"result\":\"\",\"t1\":\"C\",\"t2\":\"D\"},"
                + "{\"id\":\"now\",\"date\":\"03/02/2020\",\"time\":\"20:00\",\"status\":\"live\",\"format\":\"90\","
                + "\"t1\":\"E\",\"t1_slug\":\"E\",\"t1_logo\":\"x\",\"t1_score\":\"0\",\"t2\":\"F\",\"t2_slug\":\"F\",\"t2_logo\":\"y\",\"t2_score\":\"1\"}]}]");
        EventBuckets buckets = EventBuckets.parse(feed, Sport.FOOTBALL);
        assertEquals(3, buckets.count());
        assertEquals(1, buckets.live.size());
        assertEquals("now", buckets.live.get(0).link);
        assertEquals(0, buckets.finished.size());
        // Coming matches are shown soonest first, whatever the feed order.
        assertEquals("early", buckets.upcoming.get(0).link);
        assertEquals("late", buckets.upcoming.get(1).link);
    }
}
