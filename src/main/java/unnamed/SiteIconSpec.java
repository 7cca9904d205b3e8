/*
 * Looks up the colour entries for a URL's site icon in a synced table and exposes them as two
 * indices plus matched and flagged flags. Feed URLs skip the table and get a fixed background
 * colour.
 */
package unnamed;

import android.content.Context;

import com.opera.android.R;

public final class SiteIconSpec {
    public final boolean matched;
    public final boolean flagged;
    public final int primaryIndex;
    public final int secondaryIndex;

    public SiteIconSpec(Context context, String url) {
        if (UrlUtils.isFeedUrl(url)) {
            primaryIndex = -1;
            secondaryIndex = ColorCompat.getColor(context, R.color.background_color_rss);
            flagged = false;
            matched = false;
            return;
        }

        String strippedUrl = UrlUtils.removeHttpPrefix(url);

        StateFlags flags = ColorLutSyncData.getInstance().getColorData().getTable().lookup(url);
        if (flags.isActive()) {
            DomainParts parts = DomainParts.parse(context, url);
            if (!parts.subdomain.isEmpty() && strippedUrl.startsWith(parts.subdomain)) {
                String baseUrl = url.substring(0, url.length() - strippedUrl.length());
                String baseStrippedUrl = strippedUrl.substring(parts.subdomain.length() + 1);

                // Look up again without the subdomain
                flags = ColorLutSyncData.getInstance().getColorData().getTable().lookup(baseUrl + baseStrippedUrl);
            }
        }

        // When the first entry is set, the two entries trade places
        int firstValue = flags.values[0];
        int secondValue = flags.values[1];
        if (firstValue != -1) {
            primaryIndex = secondValue;
            secondaryIndex = firstValue;
        } else {
            primaryIndex = firstValue;
            secondaryIndex = secondValue;
        }

        // matched reflects the last lookup made.
        flagged = (flags.values[2] != 0);
        matched = flags.isActive();
    }
}
