/*
 * Builds the rows of a language picker and serves them to a list view, leaving view creation and
 * binding to subclasses. The constructor fixes the row order once: suggested languages first, then
 * one label row, then the other available languages sorted by name. It also finds the row that
 * matches the saved language code and stores it in selectedPosition. The label row is a separate,
 * disabled view type.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public
abstract class LanguageListAdapter extends BaseAdapter {
    private final List<LanguageItem> items = new ArrayList<>();

    /**
     * Number of suggestion rows, which is also the position of the label row.
     */
    public final int suggestedCount;

    // Position of the item that matches the chosen language.
    public int selectedPosition;

    public
    LanguageListAdapter(
            Context context
    ) {
        LanguageResolver languageResolver = new LanguageResolver(context.getApplicationContext());
        List<String> languages = LocaleManager.listAvailableLanguages(languageResolver);
        List<String> missingLanguages = LanguageFilter.getMissingLanguages();
        List<String> suggestions = LocaleManager.suggestedLanguages(languageResolver, missingLanguages, languages);

        for (String lang : languages) {
            if (!missingLanguages.contains(lang)) {
                // Show the device's own variant of its language.
                if (LocaleManager.sameLocale(languageResolver, LocaleManager.tagToLocale(lang), LocaleManager.getDefaultLocale())) {
                    lang = LocaleManager.localeToTag(LocaleManager.getDefaultLocale());
                }
                items.add(new LanguageItem(lang));
            }
        }

        // Sort on display labels
        Collections.sort(items, new Comparator<LanguageItem>() {
            // A US collator at PRIMARY strength ignores case and accents, so names that differ
            // only in those compare equal.
            final Collator collator = Collator.getInstance(Locale.US);

            {
                collator.setStrength(Collator.PRIMARY);
            }

            @Override
            public int compare(LanguageItem o1, LanguageItem o2) {
                return collator.compare(o1.sortKey, o2.sortKey);
            }
        });

        // Suggestions are inserted at the front in their own order. With suggestions ["", "de"]
        // they take positions 0 and 1, the label goes to 2 and the sorted languages start at 3.
        int i = 0;
        for (String lang : suggestions) {
            items.add(i++, new LanguageItem(lang));
        }

        items.add(i, new LanguageItem()); // Label
        suggestedCount = i;

        // With no saved code, or no matching row, selectedPosition keeps its default of 0.
        if (!TextUtils.isEmpty(LocaleManager.getLanguageCode())) {
            Locale loc = LocaleManager.tagToLocale(LocaleManager.getLanguageCode());
            // Scanning from 1 never picks row 0. The first match wins, so a suggested row is
            // chosen over the same language in the sorted part.
            for (i = 1; i < items.size(); i++) {
                LanguageItem item = items.get(i);
                if (!item.hasNoLocale() && LocaleManager.sameLocale(languageResolver, loc, item.locale)) {
                    selectedPosition = i;
                    break;
                }
            }
        }
    }

    public abstract View newView(LanguageItem lang, ViewGroup parent);

    public final LanguageItem getLanguageItem(int position) {
        return items.get(position);
    }

    public abstract void bindView(int position, LanguageItem lang, View v);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getLanguageItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the label row and type 0 any language row, matching the two types from
        // getViewTypeCount.
        return items.get(position).hasNoLocale() ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return !items.get(position).hasNoLocale();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LanguageItem languageItem = items.get(position);
        // A recycled view is reused as is; the list only hands back views of the same item view
        // type.
        View v = convertView != null ? convertView : newView(languageItem, parent);
        bindView(position, languageItem, v);
        return v;
    }
}
