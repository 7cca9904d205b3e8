/*
 * List adapter for search suggestions. onSuggestionsChanged filters duplicates out of each new
 * result list, may insert a predefined suggestion, selects the first search row and notifies the
 * registered observers; getView inflates and binds one row layout per section. Positions beyond
 * maxCount are hidden by getCount, so every index check and the selection search go through that
 * capped count.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.opera.android.autocomplete.Suggestion;
import com.opera.android.suggestions.SuggestionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SuggestionAdapter2 implements ListAdapter,
		SuggestionResultsListener {

	private final HashSet<DataSetObserver> observers = new HashSet<DataSetObserver>();

	protected final SuggestionActionListener suggestionSource;
	private final SearchCallback searchCallback;

	/**
	 * Caps the visible rows; Integer.MAX_VALUE means no cap.
	 */
	private int maxCount = Integer.MAX_VALUE;

	public List<Suggestion> suggestions;

	/**
	 * Index of the first visible search suggestion, or -1 when there is none.
	 */
	protected int selectedIndex = -1;
	private String query;

	public SuggestionAdapter2(SuggestionActionListener suggestionSource,
			SearchCallback searchCallback) {
		this.suggestionSource = suggestionSource;
		this.searchCallback = searchCallback;
		this.suggestions = Collections.emptyList();
		query = "";
	}

	private int findFirstTypedIndex() {
		for (int i = 0; i < getCount(); ++i) {
			Suggestion item = suggestions.get(i);
			if (item.isSearch()) {
				return i;
			}
		}
		return -1;
	}

	private Suggestion getSuggestionAt(int index) {
		if (isOutOfRange(index)) {
			throw new IndexOutOfBoundsException();
		}
		return suggestions.get(index);
	}

	private void notifyObservers() {
		if (observers.isEmpty()) {
			return;
		}
		// Iterates over a copy so that an observer can unregister itself during onChanged without
		// breaking the loop.
		final HashSet<DataSetObserver> o = new HashSet<DataSetObserver>(
				observers);
		for (DataSetObserver observer : o) {
			observer.onChanged();
		}
	}

	private boolean isOutOfRange(int index) {
		return index < 0 || index >= getCount();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public int getCount() {
		return Math.min(maxCount, suggestions.size());
	}

	@Override
	public Object getItem(int position) {
		return getSuggestionAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Out-of-range positions report -1 instead of throwing, as getSuggestionAt would.
		if (isOutOfRange(position)) {
			return -1;
		}

		Suggestion s = getSuggestionAt(position);
		int section = SuggestionTypes.sectionIndexOf(s);

		return section;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Suggestion suggestion = getSuggestionAt(position);

		SuggestionActionListener listener = suggestionSource;
		SuggestionView result = (SuggestionView) convertView;

		// Recycled views are reused as they are; the list keeps recycled views per view type, so
		// their section layout already matches.
		if (result == null) {
			// no view to recycle, create a new one

			int layoutResId = -1;
			switch (SuggestionTypes.sectionIndexOf(suggestion)) {
			case 0:
				layoutResId = R.layout.suggestion_item;
				break;
			case 1:
				layoutResId = R.layout.suggestion_item_dynamic_shortcuts;
				break;
			case 2:
				layoutResId = R.layout.suggestion_item_most_visited;
				break;
			case 3:
				layoutResId = R.layout.suggestion_item_autocomplete;
				break;
			}

			if (layoutResId == -1) {
				result = null;
			} else {
				LayoutInflater inflater = LayoutInflater.from(parent
						.getContext());
				result = (SuggestionView) inflater.inflate(layoutResId, parent,
						false);
			}
		}

		result.bind(suggestion, listener);
		// Only the selected row names the engine that the search goes to.
		result.setQuery(position == selectedIndex ? searchCallback
				.getCurrentEngine().getDisplayName() : null);
		result.decorateText(query);
		return result;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the four sections, 0 to 3, returned by getItemViewType.
		return 4;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, and positions shift whenever the list changes.
		return false;
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	public final void setMaxCount(int maxCount) {
		final int oldCount = getCount();
		this.maxCount = maxCount;
		// Notifies only when the visible count changes. With 3 suggestions, changing the cap from
		// no limit to 5 still leaves 3 and sends nothing; with 10 suggestions the count drops to 5
		// and observers are notified.
		if (getCount() != oldCount) {
			notifyObservers();
		}
	}

	@Override
	public final void onSuggestionsChanged(String query,
			List<Suggestion> receivedSuggestions) {
		this.query = query;

		// remove duplicates, search suggestions are always kept
		ArrayList<Suggestion> filteredResult = new ArrayList<Suggestion>(
				receivedSuggestions.size());
		// Holds the normalized texts already kept. A search suggestion is always kept and also
		// records its text, so a later non-search row with the same normalized text is dropped.
		Set<String> usedSet = new HashSet<String>();
		for (Suggestion suggestion : receivedSuggestions) {
			String text = UrlUtils.normalizeUrl(suggestion.getString());
			if (suggestion.isSearch() || !usedSet.contains(text)) {
				usedSet.add(text);
				filteredResult.add(suggestion);
			}
		}
		// A new ArrayList replaces the list, so the insert below works on a mutable list; results
		// refers to this same list.
		suggestions = filteredResult;

		String currentQuery = this.query;
		List<Suggestion> results = this.suggestions;

		// add special suggestion if there is one matching current query
		PredefinedSuggestion predefinedSuggestion = PredefinedSuggestionStore
				.getInstance().findByQuery(currentQuery);
		if (predefinedSuggestion != null) {
			Suggestion special = new Suggestion(SuggestionType.TYPED,
					predefinedSuggestion.title, predefinedSuggestion.link, -1);
			if (results.size() > 0) {
				// Puts the predefined suggestion second, after the top result: [a, b] becomes [a,
				// special, b].
				results.add(1, special);
			} else {
				results.add(special);
			}
		}

		// Recomputed after the insert so that the selection follows the final positions.
		selectedIndex = findFirstTypedIndex();

		notifyObservers();
	}

}
