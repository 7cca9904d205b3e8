package unnamed;

/**
 * One rule of an {@link AdSelectionPolicy}: ads of one type go at a first position and, when the
 * interval is above zero, again every interval items after it.
 *
 * @param <T> the kind of ad source the rule picks
 */
public final class TypedSelection<T> {
    public final int position;
    /** Items between two repeats; 0 for a rule that places one ad only. */
    public final int interval;
    public final T type;

    public TypedSelection(int position, int interval, T type) {
        this.position = position;
        this.interval = interval;
        this.type = type;
    }

    /** Whether this rule puts an ad at the given position. */
    public boolean matches(int index) {
        if (index < position) {
            return false;
        }
        if (interval <= 0) {
            return index == position;
        }
        return (index - position) % interval == 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypedSelection)) {
            return false;
        }
        TypedSelection<?> other = (TypedSelection<?>) o;
        return position == other.position && interval == other.interval
                && (type == null ? other.type == null : type.equals(other.type));
    }

    @Override
    public int hashCode() {
        return (position * 31 + interval) * 31 + (type == null ? 0 : type.hashCode());
    }

    @Override
    public String toString() {
        return type + "@" + position + (interval > 0 ? "+" + interval + "n" : "");
    }
}
