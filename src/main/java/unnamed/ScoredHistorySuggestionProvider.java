/*
 * Ranks history-index matches for non-empty text. Each match gets a text-match bonus, up to 5
 * points from where its raw score falls in the result set's range, and a base of 750, capped at
 * 1099. Results are sorted by that value, and up to three of the first three positions that exceed
 * 765 are raised to 1410, 1409 and 1408 in order.
 */
package unnamed;

import com.opera.android.autocomplete.Suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScoredHistorySuggestionProvider
extends BaseHistorySuggestionProvider
{
    @Override
    public final void query(String text, boolean clicked, SuggestionResultCallback callback)
    {
        if (text.isEmpty())
            callback.onResults(Collections.emptyList());
        else
        {
            HistoryIndex history = HistoryIndex.getInstance();
            List<HistoryMatch> rawResults = history.search(text);
            int totalCount = rawResults.size();
            int minScore = Integer.MAX_VALUE;
            int maxScore = Integer.MIN_VALUE;
            for (HistoryMatch entry : rawResults)
            {
                int score = entry.score;
                if (score < minScore)
                    minScore = score;
                if (score > maxScore)
                    maxScore = score;
            }
            int[] range = {minScore, maxScore};
            Map<HistoryMatch, Integer> scoreByEntry = new HashMap<>(totalCount);
            for (HistoryMatch entry : rawResults)
            {
                String domain = UrlUtils.getHost(entry.page.url);
                int score = 0;
                // The title is lowercased but the text is not. A title prefix gives 25 plus the
                // text length, a host prefix gives 15 plus the length, and a host substring gives
                // only the length; for example, "ab" as a title prefix gives 27.
                if (entry.getTitle().toLowerCase().startsWith(text))
                    score = 25 + text.length();
                else if (domain.startsWith(text))
                    score = 15 + text.length();
                else if (domain.contains(text))
                    score = text.length();
                // This step is skipped when all raw scores are equal, which avoids dividing by
                // zero.
                if (range[0] < range[1])
                {
                    // Up to 5 extra points, scaled within the score range
                    float minimum = range[0];
                    // With a range of 10 to 50 and a raw score of 30, this adds (30-10)*5/40 =
                    // 2.5, truncated to 2.
                    score += (int) ((entry.score - minimum) * 5.0F / (range[1] - minimum));
                }
                score += 750;
                // For example, a title prefix "ab" (27) plus 5 at the top of the range plus 750
                // gives 782.
                scoreByEntry.put(entry, Math.min(score, 1099));
            }
            Collections.sort(rawResults, new ScoreComparator(scoreByEntry));
            List<Suggestion> suggestions = new ArrayList<>(totalCount);
            int nextHighestRelevance = 1410;
            for (int i = 0; i < totalCount; i++)
            {
                HistoryMatch next = rawResults.get(i);
                int relevance = scoreByEntry.get(next);
                // The counter only drops when it is used. A short host-substring match such as 2 +
                // 5 + 750 = 757 keeps its own score.
                if (i < 3 && relevance > 765)
                    relevance = nextHighestRelevance--;
                suggestions.add(createSuggestion(next, relevance));
            }
            callback.onResults(suggestions);
        }
    }
}
