/*
 * Keeps a short list of language choices for the current default news source key. The constructor
 * and onReset call post(this) on the suggestions source. onValueChanged rebuilds items from the
 * delivered suggestions: the default key first, then each other key in the same region with a
 * different language, in sorted label order. A null value clears both the list and the provider,
 * so getSelectedKey and getLanguage return null until suggestions arrive.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class LabelListProvider implements ValueObserver {
    /**
     * Pairs of short label and key; while a provider exists, index 0 holds the default key.
     */
    public final List<Pair<String, RssSourceKey>> items = new ArrayList<>();
    private final Context context;
    public SettingLabelProvider provider;
    public boolean loaded;
    /** Whether the category bar shows the language hint; cleared once the language picker closes. */
    public boolean showHint;
    /** Set once the user picked a language in the language picker. */
    public boolean userSelected;

    public LabelListProvider(Context _context) {
        context = _context;
        AppContext.getRssSourceSuggestions().post(this);
    }

    @Override
    public final void onReset() {
        AppContext.getRssSourceSuggestions().post(this);
    }

    @Override
    public final void onValueChanged(Object obj) {
        RssSourceSuggestions rssSourceSuggestions = (RssSourceSuggestions)obj;

        if (rssSourceSuggestions == null) {
            provider = null;
            items.clear();
            return;
        }

        provider = new SettingLabelProvider(context, rssSourceSuggestions);
        SettingLabelProvider rssSourceProvider = provider;

        items.clear();
        List<RssSourceKey> list = rssSourceProvider.getSortedKeys();
        // The default is added before the loop so it stays first whatever its place in the sorted
        // order.
        RssSourceKey rssSourceKey = rssSourceProvider.defaultKey;
        items.add(new Pair(rssSourceProvider.getShortLabel(rssSourceKey), rssSourceKey));
        for (RssSourceKey rssSourceKey1 : list) {
            // The default key fails the language check, so it is never added twice.
            if (rssSourceKey.region.equals(rssSourceKey1.region) && !rssSourceKey.language.equals(rssSourceKey1.language)) {
                items.add(new Pair(rssSourceProvider.getShortLabel(rssSourceKey1), rssSourceKey1));
            }
        }
    }

    public final RssSourceKey getSelectedKey() {
        return provider != null ? provider.defaultKey : null;
    }

    /** The selected source as a news language (its region as the country), or null. */
    public final Language getLanguage() {
        RssSourceKey key = getSelectedKey();
        return key != null ? new Language(key.region, key.language) : null;
    }
}
