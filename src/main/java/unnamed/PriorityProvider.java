/*
 * Size source that reports a holder's priority, starting at -10.
 */
package unnamed;

public final class PriorityProvider implements SizeSource {
    int priority = -10;

    PriorityProvider() {
    }

    @Override public final int getSize() {
        return priority;
    }
}
