package unnamed;

/**
 * Contract with two argument-free callbacks, one to expand and one to collapse.
 */
public interface ExpandListener {
    void expand();
    void collapse();
}
