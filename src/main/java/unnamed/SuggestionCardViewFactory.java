/*
 * Creates view holders for two card kinds, the suggestion card and the news language options card,
 * each from its own layout. Any other view type returns null, so other types get no holder from
 * here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class SuggestionCardViewFactory implements ViewTypeHolderFactory {
    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SuggestionCardItem.viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.news_suggestion_card, parent, false);
            return new SuggestionCardViewHolder(v);
        }
        else if (viewType == NewsLanguageItem.TYPE_ID) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.news_language_options_card_feed, parent, false);
            return new LanguageOptionsHolder(v);
        }
        return null;
    }
}
