/*
 * Parses one JSON event object into immutable match records for cricket or football. parse picks
 * the sport-specific parser: the cricket parser yields a single match per object, and the football
 * parser yields at most one per entry of its scores array. Either parser returns null when a
 * required key is missing. Each match keeps its start in epoch milliseconds plus a date string
 * rendered in the device's current time zone.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Match {
    /**
     * Shared by football date parsing and by date rendering; formatTime resets its time zone to
     * the device default before each render.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public final String date;
    public final String event;
    public final String format;
    public final String link;
    public final boolean live;
    public final String result;
    public final Sport sport;
    public final long startMillis;
    public final boolean started;
    public final Team team1;
    public final Team team2;
    public final String time;

    private Match(String event, Team team1, Team team2, String link,
                 long startMillis, String time, boolean started,
                 boolean live, String format, String result, Sport sport) {
        this.sport = sport;
        this.event = event;
        this.team1 = team1;
        this.team2 = team2;
        // Cricket display time is derived from the start instant as HH:mm, while football keeps
        // the time string from the feed.
        this.time = sport == Sport.CRICKET ? formatTime(startMillis, timeFormat) : time;
        this.date = formatTime(startMillis, dateFormat);
        this.started = started;
        this.startMillis = startMillis;
        this.format = format;
        this.result = result;
        this.link = link;
        this.live = live;
    }

    /**
     * Setting the zone on each call picks up the device's current default, which may have changed
     * since the formatter was created.
     */
    private static String formatTime(long startTime, SimpleDateFormat format) {
        format.setTimeZone(Calendar.getInstance().getTimeZone());
        return format.format(new Date(startTime));
    }

    private static List<Match> parseCricket(JSONObject eventsJson) {
        try {
            List<Match> events = new ArrayList<>();
            JSONObject scores = eventsJson.getJSONObject("score");
            String status = eventsJson.getString("status");
            // Any status other than pre counts as started, and only live (in any case) counts as
            // in progress. For example, a status of post gives a started, finished match.
            boolean started = !status.equalsIgnoreCase("pre");
            boolean played = started && status.equalsIgnoreCase("live");
            String link = eventsJson.getString("link");
            String event = eventsJson.getString("event");
            String result = eventsJson.getString("result");
            // start_time is in seconds; multiplying by 1000 gives milliseconds, so 1500000000
            // becomes 1500000000000.
            long startTime = eventsJson.getLong("start_time") * 1000L;
            Team team1 = Team.parseCricketTeam(scores, started, "t1");
            Team team2 = Team.parseCricketTeam(scores, started, "t2");
            Match match = new Match(event, team1, team2, link, startTime, "",
                    started, played, "", result, Sport.CRICKET);
            events.add(match);
            return events;
        } catch (JSONException ignored) {
            return null;
        }
    }

    public static List<Match> parse(JSONObject eventsJson, Sport sport) {
        return sport == Sport.CRICKET ? parseCricket(eventsJson) : parseFootball(eventsJson);
    }

    private static List<Match> parseFootball(JSONObject eventsJson) {
        List<Match> events = new ArrayList<>();
        try {
            JSONArray scores = eventsJson.getJSONArray("scores");
            for (int i = 0; i < scores.length(); i++) {
                JSONObject match = scores.getJSONObject(i);
                // The date field is parsed as day/month/year into midnight in the formatter's time
                // zone, and entries whose date does not parse are skipped.
                String time = match.getString("date");
                String status = match.getString("status");
                boolean started = !status.equalsIgnoreCase("pre");
                boolean played = started && status.equalsIgnoreCase("live");
                long startTime;
                try {
                    startTime = dateFormat.parse(time).getTime();
                } catch (ParseException e) {
                    continue;
                }
                Team team1 = Team.parseTeam(match, "t1");
                Team team2 = Team.parseTeam(match, "t2");
                // A started entry is dropped if either team score is empty, which parseTeam
                // produces when any of that team's keys is missing.
                if (started && (team1.score.equalsIgnoreCase("") || team2.score.equalsIgnoreCase(""))) {
                    continue;
                }
                // The result is read only for entries that are not live; live entries store an
                // empty result.
                String result = played ? "" : match.getString("result");
                // The event name comes from the enclosing object and is shared by every entry,
                // while the entry's id becomes the link.
                Match sportsEvent = new Match(eventsJson.getString("event"), team1, team2,
                        match.getString("id"), startTime, match.getString("time"),
                        started, played, match.getString("format"), result, Sport.FOOTBALL);
                events.add(sportsEvent);
            }
            return events;
        } catch (JSONException e) {
            return null;
        }
    }
}
