/*
 * Builds an immutable slot description from one JSON object. It reads a required "pid", a provider
 * blacklist from "fallback-provider-blacklist" and allowed formats from "fallback-formats". The
 * style is either given by the caller or read from "style", and a kind is chosen from the slot
 * name. Each JSON constructor chains into the private one, which wraps the parsed sets as
 * unmodifiable sorted sets. Any parse problem surfaces as JSONException.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.SortedSet;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an ad slot, which provides configuration for certain ad format
 */
public class AdSlot2 {

    public final AdSize style;
    public final String pid;
    /**
     * Null when the JSON had no blacklist array or an empty one; otherwise unmodifiable, and empty
     * if every entry was unrecognised.
     */
    public final SortedSet<AdProvider> blacklist;
    public final AdStyleKind formatSource;
    /**
     * Sorted in the enum's natural order; null when no format survived parsing.
     */
    public final SortedSet<AdFormat> allowedFormats;

    /**
     * Stores a copy of the parsed formats, so the listed formats are the allowed ones. If
     * that leaves nothing, allowedFormats is null.
     */
    private AdSlot2(AdSize style,
                    String pid,
                    SortedSet<AdProvider> providerBlacklist,
                    EnumSet<AdFormat> formats,
                    AdStyleKind formatSource) {
        this.style = style;
        this.pid = pid;
        this.blacklist = providerBlacklist == null
                ? null : Collections.unmodifiableSortedSet(providerBlacklist);
        this.formatSource = formatSource;
        // parseFormats always returns an EnumSet, so copyOf works here even when that set is
        // empty.
        EnumSet<AdFormat> copyFormats = EnumSet.copyOf(formats);
        this.allowedFormats = copyFormats.isEmpty() ? null : Collections.unmodifiableSortedSet(new TreeSet<>(copyFormats));
    }

    AdSlot2(JSONObject json, AdSize style, String slotName) throws JSONException {
        // getString throws JSONException when "pid" is missing, which aborts the whole slot.
        this(style, json.getString("pid"), parseBlacklist(json), parseFormats(json), styleKindOf(slotName));
    }

    /**
     * Used by slots whose style comes from the JSON itself.
     */
    AdSlot2(JSONObject json, String slotName) throws JSONException {
        this(json, parseStyle(json), slotName);
    }

    /**
     * A missing "style" key passes an empty string to AdSize.fromString. InvalidConfigException is
     * turned into JSONException so callers handle a single exception type.
     */
    private static AdSize parseStyle(JSONObject json) throws JSONException {
        try {
            return AdSize.fromString(json.optString("style"));
        } catch (InvalidConfigException e) {
            throw new JSONException("Unsupported ad style");
        }
    }

    /**
     * Names not listed here, such as "Video-Detail" or "Insta-Clip", map to OTHER.
     */
    private static AdStyleKind styleKindOf(String slotName) {
        AdStyleKind adStyleKind;
        switch (slotName) {
            case "Feed-FRN":
                adStyleKind = AdStyleKind.FEED_FRN;
                break;
            case "Feed-others":
                adStyleKind = AdStyleKind.FEED_OTHERS;
                break;
            case "Article-Related":
                adStyleKind = AdStyleKind.ARTICLE_RELATED;
                break;
            case "Article-Page":
                adStyleKind = AdStyleKind.ARTICLE_PAGE;
                break;
            case "Article-Page-Top":
                adStyleKind = AdStyleKind.ARTICLE_PAGE_TOP;
                break;
            case "Fallback-Pool":
                adStyleKind = AdStyleKind.FALLBACK_POOL;
                break;
            case "Interstitial":
                adStyleKind = AdStyleKind.INTERSTITIAL;
                break;
            default:
                adStyleKind = AdStyleKind.OTHER;
                break;
        }
        return adStyleKind;
    }

    private static SortedSet<AdProvider> parseBlacklist(JSONObject json) throws JSONException {
        JSONArray array = json.optJSONArray("fallback-provider-blacklist");
        if (array != null && array.length() != 0) {
            SortedSet<AdProvider> mutBlacklist = new TreeSet<>();
            for (int i = 0; i < array.length(); i++) {
                String adProviderSource = array.getString(i);
                if ("*".equals(adProviderSource)) {
                    // A "*" entry adds every provider and ends the loop, so later entries are not
                    // read while earlier ones stay.
                    mutBlacklist.addAll(AdProvider.ALL);
                    break;
                }
                try {
                    mutBlacklist.add(AdProvider.fromSource(adProviderSource));
                } catch (IllegalArgumentException e) {
                    // Unknown providers are ignored
                }
            }
            // An array of only unrecognised names yields an empty but non-null set.
            return mutBlacklist;
        }
        return null;
    }

    private static EnumSet<AdFormat> parseFormats(JSONObject json) throws JSONException {
        JSONArray array = json.optJSONArray("fallback-formats");
        // When the key is absent the default is DEFAULT only. An empty array gives an empty set,
        // so allowedFormats becomes null.
        if (array != null) {
            EnumSet<AdFormat> mutFormats = EnumSet.noneOf(AdFormat.class);
            for (int i = 0; i < array.length(); i++) {
                String adFormatSource = array.getString(i);
                // "*" adds every format, so every format is allowed.
                if ("*".equals(adFormatSource)) {
                    mutFormats.addAll(AdFormat.ALL);
                    break;
                }
                try {
                    mutFormats.add(AdFormat.fromPath(adFormatSource));
                } catch (IllegalArgumentException e) {
                    // Unknown formats are ignored
                }
            }
            // If every entry was unrecognised the set is empty, and the constructor then sets
            // allowedFormats to null as well.
            return mutFormats;
        }
        return EnumSet.of(AdFormat.DEFAULT);
    }
}
