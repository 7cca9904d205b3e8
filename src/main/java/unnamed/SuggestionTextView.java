/*
 * Text view that opens its suggestion on click. When a suggestion is set, it tells the listener if
 * one is present and always posts a SuggestionSelectedEvent with the suggestion's type.
 */
package unnamed;

import android.view.View;

import com.opera.android.autocomplete.Suggestion;
import com.opera.android.custom_views.StylingTextView;

public final class SuggestionTextView extends StylingTextView implements View.OnClickListener {

	private Suggestion suggestion;
	private SuggestionActionListener suggestionListener;

	@Override
	public final void onClick(View v) {
		if (suggestion != null) {
			if (suggestionListener != null) {
				suggestionListener.onOpen(suggestion);
			}
			EventBus.post(new SuggestionSelectedEvent(suggestion.type));
		}
	}

	protected SuggestionTextView() {
		super(null);
	}

}
