/*
 * Shows a history search page: a text field where each edit queries a SuggestionController, and a
 * list of suggestions fed by four history providers. showHistoryFragment saves the URLs and titles
 * of regular tabs into the arguments. onCreate turns them into recent entries for one of the
 * providers, and onCreateView wires up the field and the list. A static flag keeps a second page
 * from opening until onDestroy clears it. Picking a suggestion or confirming the typed text opens
 * a URL and closes the page.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.opera.android.NativeMini;
import com.opera.android.autocomplete.Suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment that fetches history for search options.
 */
public final class HistorySearchFragment extends BaseFragment
		implements Marker, SuggestionActionListener {
	/**
	 * Set by showHistoryFragment and cleared in onDestroy; shared by all instances.
	 */
	private static boolean sOpen;

	private final TabModel favoritesManager = TabModel.getInstance();

	private SuggestionController suggestionController;

	EditText searchField;
	SuggestionAdapter2 suggestionAdapter;

	/**
	 * Layout: 'vertical_scroll_list'
	 */
	public HistorySearchFragment() {
		super(R.layout.vertical_scroll_list, R.string.menu_item_search);
	}

	/**
	 * Opens the URL in the current tab, as a page reached from the history.
	 */
	private static void openUrl(String url, String typed) {
		BrowserRequest request = BrowserRequestFactory.create(url);
		// The typed text is kept as the original URL; it differs from url when the text went to
		// the search engine.
		request.originalUrl = typed;
		request.openSource = OpenSource.History;
		EventBus.postOrDefer(request.build());
	}

	public static void showHistoryFragment() {
		if (sOpen) {
			return;
		}
		sOpen = true;

		// Only regular tabs are collected; urls and titles are filled in pairs, so index i of each
		// list refers to the same tab.
		Iterable tabs = AppContext.getTabManager().tabs;
		ArrayList<String> urls = new ArrayList<>();
		ArrayList<String> titles = new ArrayList<>();
		for (Tab tab : (Iterable<Tab>) tabs) {
			if (tab.isRegular()) {
				urls.add(tab.getUrl());
				titles.add(tab.getTitle());
			}
		}
		Bundle args = new Bundle();
		args.putStringArrayList("urls", urls);
		args.putStringArrayList("titles", titles);

		// The page slides in through an event posted on the bus, not through a direct fragment
		// transaction.
		HistorySearchFragment newFragment = new HistorySearchFragment();
		newFragment.setArguments(args);
		FragmentTransitionBuilder transitionBuilder =
				FragmentTransition.forFragment(newFragment);
		transitionBuilder.enterAnim = TransitionAnimations.SLIDE_IN;
		EventBus.post(transitionBuilder.build());
	}

	private void search(String query) {
		suggestionController.query(query, false);
	}

	/**
	 * Opens the chosen suggestion, then closes the search.
	 */
	@Override
	public void onOpen(Suggestion suggestion) {
		// The suggestion string serves as both the target and the typed text.
		openUrl(suggestion.getString(), suggestion.getString());
		close();
	}

	@Override
	public void onRemove(Suggestion suggestion) {
		// Copies the suggestion into the field for more editing; setText fires the TextWatcher, so
		// a new query runs for it. The caret goes to the end and the soft keyboard is requested.
		searchField.setText(suggestion.getString());
		searchField.setSelection(searchField.getText().length());
		searchField.requestFocus();
		InputMethodManager imm = (InputMethodManager)
				searchField.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args;
		// On recreation the saved state is read instead of the arguments; if either list is
		// missing, the recent provider gets an empty list.
		if (savedInstanceState != null) {
			args = savedInstanceState;
		} else {
			args = getArguments();
		}

		ArrayList<String> urls = args.getStringArrayList("urls");
		ArrayList<String> titles = args.getStringArrayList("titles");

		List<RecentEntry> recents;
		if (urls == null || titles == null) {
			recents = Collections.emptyList();
		} else {
			recents = new ArrayList<>();
			// Pairs entries by index, which needs titles to be at least as long as urls, as
			// showHistoryFragment ensures.
			for (int i = 0; i < urls.size(); i++) {
				recents.add(new RecentEntry(urls.get(i), titles.get(i)));
			}
		}

		// The fragment opens and edits the suggestions that the rows hand back.
		suggestionAdapter = new SuggestionAdapter2(this, null);
		// A limit of 10 is passed to the adapter.
		suggestionAdapter.setMaxCount(10);

		SuggestionController suggestionController = new SuggestionController(
				suggestionAdapter, NativeMini.getSuggestionManager());
		// All four providers register under SuggestionType.HISTORY; the recent-URL provider gets
		// the tab snapshot built above.
		suggestionController.registerProvider(
				new ScoredHistorySuggestionProvider(), SuggestionType.HISTORY);
		suggestionController.registerProvider(
				new WordIndexSuggestionProvider(), SuggestionType.HISTORY);
		suggestionController.registerProvider(
				new RecentUrlSuggestionProvider(favoritesManager, recents),
				SuggestionType.HISTORY);
		suggestionController.registerProvider(
				new DefaultHistorySuggestionProvider(favoritesManager),
				SuggestionType.HISTORY);

		this.suggestionController = suggestionController;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);

		// The search layout is inflated into the base fragment's container, so the lookups below
		// go through this.container.
		inflater.inflate(R.layout.page_fragment_url_search, this.container);
		searchField = (EditText) this.container.findViewById(
				R.id.page_fragment_url_search_field);
		searchField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs a query on every edit, including an empty one when the text is cleared.
				search(searchField.getText().toString());
			}
		});

		searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the done action, or a key event that counts as the enter key, goes on;
				// anything else returns false and is left to default handling.
				if (actionId != EditorInfo.IME_ACTION_DONE &&
						// if we're not doing any action, then the enter key must have been pressed
						!EnterKeys.isEnterKeyDown(event)) {
					return false;
				}
				String textInput = v.getText().toString();
				if (!TextUtils.isEmpty(textInput)) {
					// Text that looks like a URL opens directly; other text becomes a search URL
					// from the default engine and its keyword. Empty input returns false and the
					// page stays open.
					if (UrlUtils.looksLikeUrl(textInput)) {
						openUrl(textInput, textInput);
					} else {
						SearchBarEngine engine = AppContext.getSearchEngineManager().getDefaultEngine();
						String existingActivityUrl = engine.buildSearchUrl(engine.getKeyword(), textInput);
						openUrl(existingActivityUrl, textInput);
					}
					close();
					return true;
				}
				return false;

			}

		});

		ListView results = (ListView) this.container.findViewById(
				R.id.page_fragment_url_search_list);
		// The empty view shows whenever the adapter has no rows.
		results.setEmptyView(this.container.findViewById(R.id.page_fragment_url_search_empty));
		results.setAdapter(suggestionAdapter);

		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the controller and reopens the gate for showHistoryFragment.
		suggestionController.clear();
		sOpen = false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// An empty query fills the list before the user types.
		search("");
	}
}
