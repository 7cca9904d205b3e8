package om;

import com.opera.android.autocomplete.NativeSuggestionManager;
import com.opera.android.autocomplete.NativeSuggestionProvider;
import com.opera.android.autocomplete.Suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.SuggestionType;

/**
 * Stand-in for the suggestion providers of the native sync engine (native library "om"): suggests
 * the speed dial favorites or the bookmarks whose title or URL contains the typed text. A match at
 * the start of the URL's host ranks above one elsewhere.
 */
public final class StoreSuggestionProvider extends NativeSuggestionProvider {
    private static final int MAX_RESULTS = 5;
    private final SuggestionType type;
    private final int score;

    public StoreSuggestionProvider(SuggestionType type, int score) {
        this.type = type;
        this.score = score;
    }

    @Override
    public void query(String query, boolean isTyping, String category,
            NativeSuggestionManager.QueryCallback callback) {
        List<Suggestion> result = new ArrayList<>();
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (!needle.isEmpty()) {
            List<String[]> entries = new ArrayList<>();
            if (type == SuggestionType.FAVORITE) {
                collectFavorites(FavoritesStore.get().localRoot, entries);
            } else {
                BookmarksStore store = BookmarksStore.get();
                collectBookmarks(store.root, entries);
            }
            for (String[] entry : entries) {
                String title = entry[0].toLowerCase(Locale.ROOT);
                String url = entry[1].toLowerCase(Locale.ROOT);
                String host = url.replaceFirst("^[a-z]+://(www\\.)?", "");
                if (host.startsWith(needle)) {
                    result.add(new Suggestion(type, entry[0], entry[1], score + 100));
                } else if (title.contains(needle) || url.contains(needle)) {
                    result.add(new Suggestion(type, entry[0], entry[1], score));
                }
                if (result.size() == MAX_RESULTS) {
                    break;
                }
            }
        }
        callback.run(result.toArray(new Suggestion[0]));
    }

    @Override
    public void cancel() {
        // Queries are answered at once, so there is nothing to stop.
    }

    private static void collectFavorites(FavoritesStore.Node folder, List<String[]> out) {
        for (FavoritesStore.Node child : folder.children) {
            if (child.isFolder()) {
                collectFavorites(child, out);
            } else {
                out.add(new String[]{child.title, child.url});
            }
        }
    }

    private static void collectBookmarks(BookmarksStore.Node folder, List<String[]> out) {
        for (BookmarksStore.Node child : folder.children) {
            if (child.folder) {
                collectBookmarks(child, out);
            } else if (child.url != null) {
                out.add(new String[]{child.title, child.url});
            }
        }
    }
}
