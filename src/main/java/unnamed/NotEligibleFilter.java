/*
 * Filter that passes placements still inside their backoff delay; it is the inverse of
 * AdManager.isEligible.
 */
package unnamed;

public final class NotEligibleFilter implements Filter {
    private final AdManager manager;

    public NotEligibleFilter(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean test(Object input) {
        return !manager.isEligible((PlacementConfig)input);
    }
}
