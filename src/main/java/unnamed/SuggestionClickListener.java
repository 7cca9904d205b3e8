/*
 * Receives the suggestion whose item was tapped.
 */
package unnamed;

public interface SuggestionClickListener {
    void onSuggestionClick(LanguageOption suggestion);
}
