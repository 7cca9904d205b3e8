/*
 * Picks a locale from a fixed list of candidates, namely those that have display resources.
 * mostFrequentLocale runs a vote over LocaleResolver's suggestions and falls back to the global
 * English default, so it never returns null. firstAvailableLocale walks LocaleResolver's fallback
 * list and returns null when none of it matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LocaleCandidates {
    private final List<Language> candidates;

    public LocaleCandidates(Collection<Language> locales) {
        this.candidates = new ArrayList(locales);
    }

    private Language matchCandidate(Language candidate) {
        if (candidate != null) {
            // The region-qualified language is tried before the plain one. For country tw and
            // language zh, the first probe is Language(tw, zh-tw) and the second is Language(tw,
            // zh).
            Language candidateWithRegion = new Language(candidate.country, candidate.language + "-" + candidate.country);
            if (this.candidates.contains(candidateWithRegion)) {
                return candidateWithRegion;
            }
            if (this.candidates.contains(candidate)) {
                return candidate;
            }
        }
        return null;
    }

    public final Language mostFrequentLocale() {
        List<Language> locales = LocaleResolver.getSuggestedLocales();
        Language bestLocale;
        Map<Language, Integer> counts = new LinkedHashMap();
        // Null suggestions are skipped. The LinkedHashMap keeps first-seen order, which is what
        // the tie-break below depends on.
        for (Language next : locales) {
            if (next != null) {
                if (counts.containsKey(next)) {
                    Language countKey = next;
                    counts.put(countKey, counts.get(countKey).intValue() + 1);
                } else {
                    counts.put(next, 1);
                }
            }
        }
        Map.Entry<Language, Integer> largestEntry = null;
        for (Map.Entry<Language, Integer> entry : counts.entrySet()) {
            // The earlier entry is kept unless the new count is strictly larger, so on a tie the
            // suggestion seen first wins.
            if (!(largestEntry == null || entry.getValue().intValue() > largestEntry.getValue().intValue())) {
                entry = largestEntry;
            }
            largestEntry = entry;
        }
        // A suggestion counts only if it occurs at least twice. With counts 1, 1, 1 the result is
        // null, and the default locale is returned.
        Language mostFrequentSuggestion = (largestEntry == null || largestEntry.getValue().intValue() <= 1) ? null : largestEntry.getKey();
        bestLocale = matchCandidate(mostFrequentSuggestion);
        if (bestLocale == null) {
            return LocaleResolver.getDefaultLocale();
        }
        return bestLocale;
    }

    public final Language firstAvailableLocale() {
        for (Language candidate : LocaleResolver.getFallbackLocales()) {
            Language match = matchCandidate(candidate);
            if (match != null) {
                return match;
            }
        }
        return null;
    }
}
