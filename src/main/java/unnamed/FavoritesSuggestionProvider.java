/*
 * Suggests the tab model's favorites whose search matches the text, with one FAVORITE suggestion
 * per match in the order searchTabs returns them.
 */
package unnamed;

import com.opera.android.autocomplete.Suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FavoritesSuggestionProvider
implements SuggestionProvider
{
    private final TabModel favorites;

    public FavoritesSuggestionProvider(TabModel favorites)
    {
        this.favorites = favorites;
    }

    @Override
    public final void query(String text, boolean clicked, SuggestionResultCallback callback)
    {
        // Empty text yields an empty list without searching the tab model.
        if (text.isEmpty())
            callback.onResults(Collections.emptyList());
        else
        {
            List<FavoriteNode> matchedFavorites = this.favorites.searchTabs(text);
            List<Suggestion> suggestions = new ArrayList<>(matchedFavorites.size());
            // Removable favorites get score 1600 and all others 900, so the removable kind carries
            // the higher score.
            for (FavoriteNode favorite : matchedFavorites)
                suggestions.add(new Suggestion(SuggestionType.FAVORITE,
                        favorite.getTitle(), favorite.getUrl(),
                        favorite.isRemovable() ? 1600 : 900));
            callback.onResults(suggestions);
        }
    }
}
