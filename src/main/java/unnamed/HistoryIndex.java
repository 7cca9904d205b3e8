package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Word index of the browsing history for the omnibar suggestions: every history page is indexed
 * under the words of its URL and title, with a score from how often and how lately it was
 * visited. It follows the history store as its listener.
 */
final class HistoryIndex implements HistoryListener {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final long FOUR_WEEKS_SECONDS = 28L * 24 * 60 * 60;

    private static HistoryIndex instance;

    private final PrefixTrieMap<HistoryMatch> wordIndex = new PrefixTrieMap<HistoryMatch>();
    private final Map<HistoryEntry2, HistoryMatch> matches = new HashMap<HistoryEntry2, HistoryMatch>();

    static HistoryIndex getInstance() {
        if (instance == null) {
            instance = new HistoryIndex();
            HistoryManager history = HistoryManagerImpl.getInstance();
            for (HistoryEntry2 entry : history.getEntries()) {
                instance.onEntryAdded(entry);
            }
            history.addListener(instance);
        }
        return instance;
    }

    final PrefixTrieMap<HistoryMatch> getWordIndex() {
        return wordIndex;
    }

    /** The pages whose URL or title contains text (ignoring case), best score first. */
    final List<HistoryMatch> search(String text) {
        String needle = text.toLowerCase(Locale.getDefault());
        List<HistoryMatch> result = new ArrayList<HistoryMatch>();
        for (HistoryMatch match : matches.values()) {
            String title = match.page.title != null ? match.page.title.toLowerCase(Locale.getDefault()) : "";
            if (match.page.url.toLowerCase(Locale.getDefault()).contains(needle) || title.contains(needle)) {
                result.add(match);
            }
        }
        java.util.Collections.sort(result, new java.util.Comparator<HistoryMatch>() {
            @Override
            public int compare(HistoryMatch a, HistoryMatch b) {
                return b.score - a.score;
            }
        });
        return result;
    }

    /**
     * Up to 100 points for how often the page is visited and up to 100 for how lately. visits is
     * the history's smoothed time between visits in seconds (-1 after a single visit): an interval
     * near zero gives 100, four weeks or more gives 0. Recency gives 100 within a day, 50 within
     * a week.
     */
    static int scoreOf(HistoryEntry2 entry, long now) {
        long age = now - entry.timeMillis;
        int recency = age < DAY_MILLIS ? 100 : age < 7 * DAY_MILLIS ? 50 : 0;
        int frequency = 0;
        if (entry.visits >= 0) {
            long interval = Math.min(entry.visits, FOUR_WEEKS_SECONDS);
            frequency = (int) (100 - interval * 100 / FOUR_WEEKS_SECONDS);
        }
        return frequency + recency;
    }

    @Override
    public final void onEntryAdded(HistoryEntry2 entry) {
        onEntryRemoved(entry);
        HistoryMatch match = new HistoryMatch(entry, scoreOf(entry, System.currentTimeMillis()));
        matches.put(entry, match);
        wordIndex.add(entry.url + " " + (entry.title != null ? entry.title : ""), match);
    }

    @Override
    public final void onEntryRemoved(HistoryEntry2 entry) {
        HistoryMatch old = matches.remove(entry);
        if (old != null) {
            wordIndex.remove(old);
        }
    }

    /** The history calls this when a page is visited again or its excerpt changes. */
    @Override
    public final void onEntryDeleted(HistoryEntry2 entry) {
        onEntryAdded(entry);
    }

    @Override
    public final void onCleared() {
        for (HistoryMatch match : new ArrayList<HistoryMatch>(matches.values())) {
            wordIndex.remove(match);
        }
        matches.clear();
    }
}
