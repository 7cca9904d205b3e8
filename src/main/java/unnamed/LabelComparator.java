/*
 * Orders source keys for display. Keys whose region is "zz" come before all others, and the
 * remaining keys are compared by their precomputed labels with the default locale's Collator. The
 * labels map is built by SettingLabelProvider.getSortedKeys, so each comparison is a map lookup.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

final class LabelComparator implements Comparator {
    final SettingLabelProvider provider;
    private final Collator collator;
    private final Map<RssSourceKey, String> labels;

    private LabelComparator(SettingLabelProvider _provider, Map map) {
        provider = _provider;
        collator = Collator.getInstance();
        labels = map;
    }

    LabelComparator(SettingLabelProvider _provider, Map map, byte byte0) {
        this(_provider, map);
    }

    public final int compare(Object obj, Object obj1) {
        RssSourceKey rssSourceKey = (RssSourceKey)obj;
        RssSourceKey rssSourceKey1 = (RssSourceKey)obj1;

        // Equal keys return 0 at once, before the "zz" checks.
        if (rssSourceKey.equals(rssSourceKey1)) {
            return 0;
        }

        String zz = "zz";

        if (rssSourceKey.region.equals(zz) && !rssSourceKey1.region.equals(zz)) {
            return -1;
        }
        if (rssSourceKey1.region.equals(zz) && !rssSourceKey.region.equals(zz)) {
            return 1;
        }
        // Two "zz" keys also end up here and are ordered by label.
        int i = collator.compare(labels.get(rssSourceKey), labels.get(rssSourceKey1));
        return i;
    }
}
