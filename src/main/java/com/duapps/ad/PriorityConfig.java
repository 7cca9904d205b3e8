/*
 * Builds the ad-source order and per-source wait times for a sid, parsing a stored JSON string
 * when it parses and otherwise using built-in defaults; getWaitTime then looks names up in the
 * resulting map, with a 2000 ms fallback.
 */
package com.duapps.ad;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PriorityConfig implements Serializable {
    /**
     * 广告位sid
     */
    public int sid;
    /**
     * 请求间隔时间(默认10秒)
     */
    public int intervalMs = 10000;
    /**
     * 优先级
     */
    public List<String> priority = new ArrayList<>();
    /**
     * 等待时间
     */
    public Map<String, Long> waitTimes = new HashMap<>();

    public static PriorityConfig load(Context ctx, int sid, boolean isIncludeDlh, boolean isNeedClean) {
        String str = AppUtils.getConfigString(ctx, sid);
        try {
            // A non-empty string that parses is returned as is, and the flags below only shape the
            // fallback; a parse error also falls through to it.
            if (!TextUtils.isEmpty(str)) {
                return parse(new JSONObject(str));
            }
        } catch (JSONException e) {
        }
        PriorityConfig c = new PriorityConfig();
        c.sid = sid;
        c.priority = new ArrayList<>(2);
        c.priority.add("facebook");
        c.priority.add("download");
        if (isIncludeDlh) {
            c.priority.add("admob");
            c.priority.add("dlh");
            c.priority.add("inmobi");
        }
        c.waitTimes = new HashMap<>(2);
        c.waitTimes.put("facebook", 2000L);
        c.waitTimes.put("download", 2000L);
        if (isIncludeDlh) {
            c.waitTimes.put("dlh", 2000L);
            c.waitTimes.put("inmobi", 2000L);
            c.waitTimes.put("admob", 2000L);
        }
        // Clearing leaves an empty order, so every getWaitTime call then returns the 2000
        // fallback.
        if (isNeedClean) {
            c.priority.clear();
            c.waitTimes.clear();
        }
        return c;
    }

    private static PriorityConfig parse(JSONObject json) {
        PriorityConfig c = new PriorityConfig();
        // The sid comes from the JSON, so a missing key yields 0 rather than the requested sid.
        c.sid = json.optInt("sid");
        JSONArray priorityArr = json.optJSONArray("priority");
        if (priorityArr != null && priorityArr.length() > 0) {
            int size = priorityArr.length();
            for (int i = 0; i < size; ++i) {
                c.priority.add(priorityArr.optString(i));
            }
        }
        JSONObject waitTimesObj = json.optJSONObject("wt");
        // Wait times are kept only for the listed sources, read from the wt object with 2000 as
        // the default.
        for (String pi : c.priority) {
            c.waitTimes.put(pi, waitTimesObj != null ? waitTimesObj.optLong(pi, 2000) : 2000L);
        }
        int time = json.optInt("intervalTime");
        // The value is in seconds with a floor of 10: a missing key gives 0, so 10000 ms, and 30
        // gives 30000 ms.
        c.intervalMs = (time < 10 ? 10 : time) * 1000;
        return c;
    }

    public final long getWaitTime(String adName) {
        return waitTimes.containsKey(adName) ? waitTimes.get(
                adName).longValue()
                : 2000;
    }
}
