/*
 * An Action whose execute does nothing and which holds no state.
 */
package unnamed;

final class NoOpAction implements Action {
    @Override
    public final void execute() {
    }
}
