package unnamed;

import java.util.List;

/**
 * A position in a feed where an ad goes, with the sources that may fill it, best first.
 */
public final class AdPlacementHit<T> {
    public final int position;
    public final List<T> candidates;

    public AdPlacementHit(int position, List<T> candidates) {
        this.position = position;
        this.candidates = candidates;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdPlacementHit)) {
            return false;
        }
        AdPlacementHit<?> other = (AdPlacementHit<?>) o;
        return position == other.position && candidates.equals(other.candidates);
    }

    @Override
    public int hashCode() {
        return position * 31 + candidates.hashCode();
    }

    @Override
    public String toString() {
        return position + ":" + candidates;
    }
}
