package unnamed;

/**
 * How a fragment transition puts its fragment on the screen: over the fragment shown now (ADD), or
 * in its place (REPLACE); either way the step goes on the back stack.
 */
public enum TransitionMode {
    ADD,
    REPLACE
}
