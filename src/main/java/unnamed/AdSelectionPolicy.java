package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Decides where ads go in a feed: fixed rules (such as the premium slot at position 0) come before
 * the repeating request rules, and each position that a rule matches becomes one
 * {@link AdPlacementHit} with the types of the matching rules, best first.
 *
 * @param <T> the kind of ad source the rules pick
 */
public final class AdSelectionPolicy<T> {
    private static final AdSelectionPolicy<Object> EMPTY = new AdSelectionPolicy<>(Collections.<TypedSelection<Object>>emptyList(), Collections.<TypedSelection<Object>>emptyList(), false, false);

    public final List<TypedSelection<T>> selections;
    public final List<TypedSelection<T>> requests;
    /** Whether an ad may go right after the last item. */
    public final boolean allowTrailing;
    /** Whether a position picked by a fixed rule also takes the request rules' types as fallbacks. */
    public final boolean combine;

    public AdSelectionPolicy(List<TypedSelection<T>> selections, List<TypedSelection<T>> requests, boolean allowTrailing, boolean combine) {
        this.selections = selections;
        this.requests = requests;
        this.allowTrailing = allowTrailing;
        this.combine = combine;
    }

    @SuppressWarnings("unchecked")
    public static <T> AdSelectionPolicy<T> empty() {
        return (AdSelectionPolicy<T>) EMPTY;
    }

    public static <T> AdSelectionPolicy<T> none() {
        return empty();
    }

    /** A rule for one ad of the type at the position. */
    public static <T> TypedSelection<T> of(int position, T type) {
        return new TypedSelection<>(position, 0, type);
    }

    /** A rule for an ad of the type at the first position and then every interval items. */
    public static <T> TypedSelection<T> of(int first, int interval, T type) {
        return new TypedSelection<>(first, interval, type);
    }

    /** The ad positions from start to end, both included, in order. */
    public List<AdPlacementHit<T>> select(int start, int end) {
        List<AdPlacementHit<T>> hits = new ArrayList<>();
        for (int index = Math.max(start, 0); index <= end; index++) {
            List<T> candidates = new ArrayList<>();
            addMatching(selections, index, candidates);
            if (candidates.isEmpty() || combine) {
                addMatching(requests, index, candidates);
            }
            if (!candidates.isEmpty()) {
                hits.add(new AdPlacementHit<>(index, candidates));
            }
        }
        return hits;
    }

    private static <T> void addMatching(List<TypedSelection<T>> rules, int index, List<T> out) {
        for (TypedSelection<T> rule : rules) {
            if (rule.matches(index) && !out.contains(rule.type)) {
                out.add(rule.type);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdSelectionPolicy)) {
            return false;
        }
        AdSelectionPolicy<?> other = (AdSelectionPolicy<?>) o;
        return allowTrailing == other.allowTrailing && combine == other.combine
                && selections.equals(other.selections) && requests.equals(other.requests);
    }

    @Override
    public int hashCode() {
        return ((selections.hashCode() * 31 + requests.hashCode()) * 31 + (allowTrailing ? 1 : 0)) * 31 + (combine ? 1 : 0);
    }
}
