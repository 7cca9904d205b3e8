/*
 * Holds one side of a match, built from either the flat football keys or the nested cricket
 * object. Neither parser throws, and any field it could not read is left empty.
 */
package unnamed;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Team {
    public final String name;
    public final String score;
    public final String shortName;
    public final Uri logo;
    public final String overs;

    private Team(String name, String shortName, String logo, String score, String overs) {
        this.name = name;
        this.shortName = shortName;
        this.logo = Uri.parse(logo);
        this.score = score;
        this.overs = overs;
    }

    /**
     * Reads the name from teamKey itself and the rest from suffixed keys, for example t1, t1_slug,
     * t1_logo and t1_score. Reading stops at the first missing key, so every field after it stays
     * empty.
     */
    public static Team parseTeam(JSONObject item, String teamKey) {
        String teamName = "";
        String teamShortName = "";
        String teamScore = "";
        String teamLogo = "";
        try {
            teamName = item.getString(teamKey); // Name of Team
            teamShortName = item.getString(teamKey + "_slug"); // Short name of Team
            teamLogo = item.getString(teamKey + "_logo"); // Logo of Team
            teamScore = item.getString(teamKey + "_score");
        } catch (JSONException ignored) {
        }
        return new Team(teamName, teamShortName, teamLogo, teamScore, "");
    }

    public static Team parseCricketTeam(JSONObject scoreJson, boolean started, String teamKey) {
        String teamName = "";
        String teamShortName = "";
        String teamScore = "";
        String teamOvers = "";
        String teamLogo = "";
        try {
            JSONObject item = scoreJson.getJSONObject(teamKey);
            teamName = item.getString("name");
            teamShortName = item.getString("short_name");
            teamLogo = item.getString("flag");
            // Scores come from the first team_score entry, and only after the match has started.
            if (started) {
                JSONArray teamScores = item.getJSONArray("team_score");
                JSONObject o = teamScores.getJSONObject(0);
                teamScore = o.getString("runs");
                teamOvers = o.getString("overs");
            }
            // Before a start, or when runs or overs are empty, the defaults 0/0 and 0.0 apply; an
            // exception earlier in the block skips these defaults.
            if (teamScore.isEmpty()) {
                teamScore = "0/0";
            }
            if (teamOvers.isEmpty()) {
                teamOvers = "0.0";
            }
        } catch (JSONException ignored) {

        }
        return new Team(teamName, teamShortName, teamLogo, teamScore, teamOvers);
    }
}
