package unnamed;

import org.json.JSONObject;

/**
 * The common arguments of one delivery of an ad server response: its JSON, its type ("sdk", "gb",
 * "rtb", "online"), the access id (auid) and placement id (crid) of the request it answers, the
 * response's cache flag and the ad style of the slot.
 */
final class DeliveryArgs {
    final JSONObject json;
    final String type;
    final String auid;
    final String crid;
    final boolean disableCache;
    final AdStyleKind adStyle;

    DeliveryArgs(JSONObject json, String opid, String accessId, boolean disableCache, AdStyleKind adStyle, String type) {
        this.json = json;
        this.type = type;
        this.auid = accessId;
        this.crid = opid;
        this.disableCache = disableCache;
        this.adStyle = adStyle;
    }
}
