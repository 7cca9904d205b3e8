/*
 * Configuration for a direct gb ad delivery: the creative's texts, images, click target and
 * tracking URLs parsed by AdResponse, plus its DeliveryCaps window. The base config is fixed to
 * the GB provider, native format and a constant placement key, with a TTL fallback. Two mutable
 * flags, enabled and visible, sit beside the final fields and are left out of equality, so configs
 * with the same creative data compare equal whatever their flags.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GbAdProvider extends LegacyAdProviderConfig {

    public final String source;
    public final MediaType mediaType;
    public final String creative;
    public final String icon;
    public final String title;
    public final String intro;
    public final String button;
    public final int score;
    public final String size;
    public final OpenType openType;
    public final String clickUrl;
    public final int clickPingDelay;
    public final RenderType pingType;
    /** Whether the product may be loaded now; a load turns it off until it is set again. */
    public boolean enabled = true;
    public final List<String> impressTrackers;
    public final int impressPingDelay;
    public final List<String> clickTrackers;
    public final DeliveryCaps caps;
    public final boolean showCta;

    public boolean visible = true;

    GbAdProvider(String auid, String crid, String id, int rank, boolean disabled,
            String source, MediaType mediaType, String creative, String icon, String title,
            String intro, String button, int score, String size, OpenType openType,
            String clickUrl, int clickPingDelay, RenderType pingType, List<String> impressTrackers,
            int impressPingDelay, List<String> clickTrackers, DeliveryCaps caps,
            AdStyleKind style, String attribution, boolean showCta, int ttlMinutes) {
        // A ttlMinutes of 0 or below, the default when the response has no "validity", falls back
        // to AdProvider.GB.ttlMinutes; attribution reaches the base class, whereas SdkAdProvider
        // passes null.
        super(auid, crid, id, AdProvider.GB, AdFormat.NATIVE, "OPERA_GB_FAKE_PLACEMENT_ID", rank, disabled, style, attribution,
                ttlMinutes > 0 ? ttlMinutes : AdProvider.GB.ttlMinutes);

        this.source = source;
        this.mediaType = mediaType;
        this.creative = creative;
        this.icon = icon;
        this.title = title;
        this.intro = intro;
        this.button = button;
        this.score = score;
        this.size = size;
        this.openType = openType;
        this.clickUrl = clickUrl;
        this.clickPingDelay = clickPingDelay;
        this.pingType = pingType;
        // Lists are stored as given; parseList supplies read-only ones.
        this.impressTrackers = impressTrackers;
        this.impressPingDelay = impressPingDelay;
        this.clickTrackers = clickTrackers;
        this.caps = caps;
        this.showCta = showCta;
    }

    /**
     * A missing key, a non-array value or an empty array all give the shared immutable empty list;
     * otherwise the strings are copied in array order into a read-only list.
     */
    static List<String> parseList(JSONObject jsonObject, String key) throws JSONException {
        List<String> ret;
        JSONArray jsonArray = jsonObject.optJSONArray(key);

        if (jsonArray != null && jsonArray.length() > 0) {
            List<String> list = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                String tracker = jsonArray.getString(i);
                list.add(tracker);
            }
            ret = Collections.unmodifiableList(list);
        } else {
            ret = Collections.emptyList();
        }

        return ret;
    }

    /**
     * Compares only the fields declared here: inherited fields, showCta, enabled and visible are
     * ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GbAdProvider gbAdProvider = (GbAdProvider) o;

        // source, creative, icon, title, intro, button and clickUrl must be non-null or equals
        // throws NullPointerException; size may be null because TextUtils.equals handles it.
        if (!source.equals(gbAdProvider.source)) {
            return false;
        }
        if (mediaType != gbAdProvider.mediaType) {
            return false;
        }
        if (!creative.equals(gbAdProvider.creative)) {
            return false;
        }
        if (!icon.equals(gbAdProvider.icon)) {
            return false;
        }
        if (!title.equals(gbAdProvider.title)) {
            return false;
        }
        if (!intro.equals(gbAdProvider.intro)) {
            return false;
        }
        if (!button.equals(gbAdProvider.button)) {
            return false;
        }
        if (score != gbAdProvider.score) {
            return false;
        }
        if (!TextUtils.equals(size, gbAdProvider.size)) {
            return false;
        }
        if (openType != gbAdProvider.openType) {
            return false;
        }
        if (!clickUrl.equals(gbAdProvider.clickUrl)) {
            return false;
        }
        if (clickPingDelay != gbAdProvider.clickPingDelay) {
            return false;
        }
        if (pingType != gbAdProvider.pingType) {
            return false;
        }
        // Tracker lists compare element by element, in order.
        if (!java.util.Objects.equals(impressTrackers, gbAdProvider.impressTrackers)) {
            return false;
        }
        if (!java.util.Objects.equals(clickTrackers, gbAdProvider.clickTrackers)) {
            return false;
        }
        if (impressPingDelay != gbAdProvider.impressPingDelay) {
            return false;
        }
        return java.util.Objects.equals(caps, gbAdProvider.caps);
    }

    /**
     * Hashes exactly the fields equals compares, so equal configs share a hash.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{source, mediaType, creative, icon, title, intro,
                button, score, size, openType, clickUrl, clickPingDelay, pingType, impressTrackers,
                clickTrackers, impressPingDelay, caps});
    }
}
