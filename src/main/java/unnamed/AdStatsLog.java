package unnamed;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Statistics of the queued ad requests: the running requests by their identity hash, the ads seen
 * (by hash key, to tell new ads from repeats) and, per ad network and placement, how many times
 * each outcome happened and the last error.
 */
final class AdStatsLog {
    final Map<Integer, AdStatsEntry> entries = new HashMap<>();
    final Set<String> seenKeys = new HashSet<>();
    private final Map<String, Map<RequestOutcome, Integer>> counts = new HashMap<>();
    private final Map<String, String> lastErrors = new HashMap<>();

    final void record(AdRequestBase request, RequestOutcome outcome, String message, String pid, AdStyleKind style) {
        AdStatsEntry entry = outcome == RequestOutcome.SUCCESS || outcome == RequestOutcome.FAILURE
                ? entries.remove(request.hashCode()) : entries.get(request.hashCode());
        String key = (entry != null ? entry.providerType.sdkName + "/" + entry.placementKey : "?") + "@" + pid + "/" + style;
        Map<RequestOutcome, Integer> byOutcome = counts.get(key);
        if (byOutcome == null) {
            byOutcome = new EnumMap<>(RequestOutcome.class);
            counts.put(key, byOutcome);
        }
        Integer count = byOutcome.get(outcome);
        byOutcome.put(outcome, count == null ? 1 : count + 1);
        if (outcome == RequestOutcome.FAILURE && message != null) {
            lastErrors.put(key, message);
        }
    }

    final int count(String key, RequestOutcome outcome) {
        Map<RequestOutcome, Integer> byOutcome = counts.get(key);
        Integer count = byOutcome != null ? byOutcome.get(outcome) : null;
        return count != null ? count : 0;
    }
}
