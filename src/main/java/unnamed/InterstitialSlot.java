/*
 * A frequency-capped slot for interstitials that also reads two keyword blacklists and a
 * same-domain flag from JSON, with a default minimum spacing of 240 minutes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InterstitialSlot extends FrequencyCappedSlot {

    /**
     * Four hours, that is 240 minutes, used when "minIntervalInMinutes" is absent.
     */
    public static final int MIN_INTERVAL_MINUTES = (int) TimeUnit.HOURS.toMinutes(4);

    /**
     * The default lists are returned without copying, so every slot lacking the key shares the
     * same instance.
     */
    private static final List<String> DEFAULT_DOMAIN_BLACKLIST = Arrays.asList("google.", "yandex.", "opera");
    private static final List<String> DEFAULT_PARTNER_BLACKLIST = Collections.singletonList("facebook.");

    public final List<String> domainBlacklist;
    public final List<String> partnerDomainBlacklist;
    public final boolean allowedForSameDomain;

    InterstitialSlot(JSONObject json, String name) throws JSONException {
        super(json, MIN_INTERVAL_MINUTES, name);
        this.domainBlacklist = readStringList(json, "domainKeywordBlacklist", DEFAULT_DOMAIN_BLACKLIST);
        this.partnerDomainBlacklist = readStringList(json, "partnerDomainKeywordBlacklist", DEFAULT_PARTNER_BLACKLIST);
        // False when absent.
        this.allowedForSameDomain = json.optBoolean("allowedForSameDomain");
    }

    /**
     * An absent key gives the default list; a present but empty array gives an empty list, which
     * drops the defaults.
     */
    private static List<String> readStringList(JSONObject json, String key,
                                               List<String> defaultValue) throws JSONException {
        JSONArray list = json.optJSONArray(key);
        if (list != null) {
            List<String> result = new ArrayList<>(list.length());
            for (int i = 0; i < list.length(); i++) {
                result.add(list.getString(i));
            }
            return result;
        } else {
            return defaultValue;
        }
    }

}
