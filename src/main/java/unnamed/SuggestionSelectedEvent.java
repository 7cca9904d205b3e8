/*
 * Bus event carrying the type of a suggestion the user selected.
 */
package unnamed;

public class SuggestionSelectedEvent {

	public final SuggestionType suggestionItem;

	SuggestionSelectedEvent(SuggestionType suggestionItem) {
		this.suggestionItem = suggestionItem;
	}

}
