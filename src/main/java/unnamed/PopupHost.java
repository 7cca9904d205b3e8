/*
 * What the suggestion popup needs from its screen: bars, suggestion source, focus and mode flags,
 * and where selected favourites go.
 */
package unnamed;

import com.opera.android.OmniBar;
import com.opera.android.bar.ActionBar;

public interface PopupHost {
    ActionBar getActionBar();

    OmniBar getOmniBar();

    SuggestionActionListener getSuggestionSource();

    boolean isOmniBarFocused();

    boolean isSuggestionsEnabled();

    boolean isFavoritesMode();

    void onItemSelected(FavoriteNode node);
}
