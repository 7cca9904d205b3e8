/*
 * Shared Describer for PlacementValue items that prints the value and then the placement's
 * describe() text.
 */
package unnamed;

public final class ItemDescriber implements Describer {

    public static final Describer DESCRIBER = new ItemDescriber();

    private ItemDescriber() {

    }

    @Override
    public final String describe(Object o) {
        PlacementValue placementValue = (PlacementValue) o;
        return "value: " + placementValue.getValue() + ", placement: " + placementValue.placement.describe();
    }
}
