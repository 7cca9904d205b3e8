/*
 * Turns the labels in RSS source suggestions into display strings and a sorted key list. getLabel
 * shows only the region name, adding the language name for regions shared by several keys.
 * getShortLabel prefers the short name and falls back to the language name. The duplicate-region
 * set and the sorted list are each computed on first use and then cached for the life of the
 * object.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SettingLabelProvider {
    private final Context context;
    private final Map<RssSourceKey, RssSourceLabels> labels;
    /**
     * Public and mutable; LabelListProvider and SourceChooserDialog read it as the default
     * selection.
     */
    public RssSourceKey defaultKey;

    private Set<String> duplicateKeys;
    private List<RssSourceKey> sortedKeys;

    public SettingLabelProvider(Context context, RssSourceSuggestions suggestions) {
        this.context = context;
        this.labels = suggestions.labels;
        this.defaultKey = suggestions.defaultKey;
    }
    
    public final String getLabel(RssSourceKey key) {
        if (duplicateKeys == null) {
            duplicateKeys = findDuplicateKeys();
        }

        RssSourceLabels label = labels.get(key);
        // Keys that share a region are written as region name, " - ", language name, so they can
        // be told apart.
        if (duplicateKeys.contains(key.region)) {
            return String.format(Locale.getDefault(), "%s - %s", context.getString(label.regionName), context.getString(label.languageName));
        } else {
            return context.getString(label.regionName);
        }
    }

    public final List<RssSourceKey> getSortedKeys() {
        if (sortedKeys == null) {
            sortedKeys = new ArrayList<>(labels.keySet());
            
            // Store the localized strings in a hash table so we don't have to
            // look them up over and over.
            Map<RssSourceKey, String> map = new HashMap<>(sortedKeys.size());
            for (RssSourceKey rssSourceKey : sortedKeys) {
                map.put(rssSourceKey, getLabel(rssSourceKey));
            }
            // Sorted in place and cached, so every caller gets the same list instance.
            Collections.sort(sortedKeys, new LabelComparator(this, map, (byte) 0));
        }
        return sortedKeys;
    }

    public final String getShortLabel(RssSourceKey key) {
        RssSourceLabels label = labels.get(key);

        // Android never assigns resource id 0, so 0 marks a missing short name.
        if (label.shortName == 0) {
            // No short label, fall back to the language name
            return context.getString(label.languageName);
        } else {
            return context.getString(label.shortName);
        }
    }

    /**
     * Returns each region held by more than one key: set1 records the regions seen, and a failed
     * add marks a repeat. Example: keys (a,x), (a,y), (b,x) give {a}.
     */
    public final Set<String> findDuplicateKeys() {
        Set<String> set = new HashSet<>();
        Set<String> set1 = new HashSet<>();
        for (RssSourceKey rssSourceKey : labels.keySet()) {
            String s1 = rssSourceKey.region;
            if (!set1.add(s1)) {
                set.add(s1);
            }
        }
        return set;
    }
}
