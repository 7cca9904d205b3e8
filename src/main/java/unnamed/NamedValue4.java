package unnamed;

/**
 * Two values held together; equal when both values are equal.
 */
public class NamedValue4<F, S> {
    public final F first;
    public final S second;

    public NamedValue4(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NamedValue4)) {
            return false;
        }
        NamedValue4<?, ?> other = (NamedValue4<?, ?>) o;
        return (first == null ? other.first == null : first.equals(other.first))
                && (second == null ? other.second == null : second.equals(other.second));
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
