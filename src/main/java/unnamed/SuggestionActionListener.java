/*
 * Callbacks for when a suggestion is removed or opened.
 */
package unnamed;

import com.opera.android.autocomplete.Suggestion;

public interface SuggestionActionListener
{
    void onRemove(Suggestion link);


    void onOpen(Suggestion link);
}
