/*
 * Converts user feedback tags between JSON and lists, using a not_interested list and a report
 * list per item. parseFeedbackPair and buildFeedbackJson are inverse forms for one item, and
 * mapToJson and parseFeedbackLists are inverse forms for a map of named lists; parseFeedbackMap
 * applies parseFeedbackPair to each key of an object. Parse errors are swallowed, so bad parts are
 * dropped instead of failing the whole call.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackJson {
    private static final String TAG = FeedbackJson.class.getSimpleName();

    /**
     * A key whose value is not an object is skipped; a key goes into each map only if that side
     * parsed to a non-empty list.
     */
    public static Pair<Map<String, List<Tag>>, Map<String, List<Tag>>> parseFeedbackMap(JSONObject json) {
        final Map<String, List<Tag>> notInterestedMap = new HashMapCompat<String, List<Tag>>();
        final Map<String, List<Tag>> reportMap = new HashMapCompat<String, List<Tag>>();
        final Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            try {
                final String subentryId = iterator.next();
                final JSONObject subentry = json.getJSONObject(subentryId);
                final Pair<List<Tag>, List<Tag>> pair = parseFeedbackPair(subentry);
                if (pair.first != null) {
                    notInterestedMap.put(subentryId, pair.first);
                }
                if (pair.second != null) {
                    reportMap.put(subentryId, pair.second);
                }
            } catch (JSONException ignore) {
            }
        }
        return new Pair<Map<String, List<Tag>>, Map<String, List<Tag>>>(notInterestedMap, reportMap);
    }

    /**
     * Stops at the first element that fails to parse but keeps the earlier ones, so [good, bad,
     * good] yields one tag; an empty result becomes null.
     */
    private static List<Tag> parseItemList(JSONArray jsonArray) {
        final List<Tag> list = new ArrayList<Tag>(jsonArray.length());
        try {
            for (int i=0; i < jsonArray.length(); i++) {
                list.add(Tag.fromJson(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException ignore) {
        }
        return list.isEmpty() ? null : list;
    }

    /**
     * A Tag that fails to serialize ends the loop, returning the tags converted so far.
     */
    private static JSONArray toJsonArray(List<Tag> list) {
        final JSONArray array = new JSONArray();
        try {
            for (Tag item : list) {
                array.put(Tag.toJson(item));
            }
        } catch (JSONException ignore) {
        }
        return array;
    }

    /**
     * A null list leaves its key out, while an empty list writes an empty array.
     */
    public static JSONObject buildFeedbackJson(List<Tag> notInterested, List<Tag> report) {
        final JSONObject json = new JSONObject();
        try {
            if (notInterested != null) {
                json.put("not_interested", toJsonArray(notInterested));
            }
            if (report != null) {
                json.put("report", toJsonArray(report));
            }
        } catch (JSONException ignore) {
        }
        return json;
    }

    /**
     * Each value goes through toJsonArray, so a failing tag truncates only that key's array.
     */
    public static JSONObject mapToJson(Map<String, List<Tag>> feedbackMap) {
        final JSONObject json = new JSONObject();
        for (Map.Entry<String, List<Tag>> entry : feedbackMap.entrySet()) {
            final JSONArray array = toJsonArray(entry.getValue());
            try {
                json.put(entry.getKey(), array);
            } catch (JSONException ignore) {
            }
        }
        return json;
    }

    /**
     * Either side is null when its key is missing, is not an array, or yields no tags.
     */
    public static Pair<List<Tag>, List<Tag>> parseFeedbackPair(JSONObject json) {
        final JSONArray notInterestedArray = json.optJSONArray("not_interested");
        final List<Tag> notInterested = notInterestedArray != null ? parseItemList(notInterestedArray) : null;
        final JSONArray reportArray = json.optJSONArray("report");
        final List<Tag> report = reportArray != null ? parseItemList(reportArray) : null;
        return new Pair<List<Tag>, List<Tag>>(notInterested, report);
    }

    public static Map<String, List<Tag>> parseFeedbackLists(JSONObject json) {
        final Map<String, List<Tag>> feedbackMap = new HashMapCompat<String, List<Tag>>();
        final Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            try {
                final String field = iterator.next();
                final JSONArray jsonArray = json.getJSONArray(field);
                final List<Tag> list = parseItemList(jsonArray);
                if (list != null) {
                    feedbackMap.put(field, list);
                }
            } catch (JSONException ignore) {
            }
        }
        // Returns null instead of an empty map, so callers must check before use.
        return feedbackMap.isEmpty() ? null : feedbackMap;
    }
}
