/*
 * Filter that keeps placements AdManager currently treats as eligible and that are not of kind
 * SPECIAL; it is the counterpart of SpecialAdFilter.
 */
package unnamed;

final class NonSpecialAdFilter implements Filter {
    private final AdManager manager;

    NonSpecialAdFilter(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean test(Object input) {
        AdManager manager = this.manager;
        PlacementConfig adUnit = (PlacementConfig) input;
        // Eligibility is checked first, and both conditions must hold.
        return manager.isEligible(adUnit) && adUnit.rank2 != PlacementKind.SPECIAL;
    }
}
