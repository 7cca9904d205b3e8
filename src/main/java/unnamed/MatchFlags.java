package unnamed;

/**
 * Party flags of a filter rule, as the rule file's flag codes 0, 1 and 2 give them; 0 is no valid
 * flag, and a rule without one is dropped.
 */
final class MatchFlags {
    static final int FIRST = 1;
    static final int SECOND = 2;
    static final int THIRD = FIRST | SECOND;

    private MatchFlags() {
    }
}
