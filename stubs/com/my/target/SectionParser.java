// Stand-in for the myTarget ad SDK's parser of an ad server answer into a section (the SDK is not served by any
// registry).
package com.my.target;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SectionParser<T extends AdResponse> {
    /** The section of the answer, or null when it has no ad. */
    public abstract AdResponse parse(String json, AdSlot adSlot, AdResponse adResponse, AdConfig adConfig,
            Context context);

    /** The answer's JSON object; null when it is not one. */
    protected final JSONObject loadJson(String json, Context context) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            DebugLog.log("SectionParser: not a JSON object");
            return null;
        }
    }
}
