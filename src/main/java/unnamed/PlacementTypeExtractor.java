/*
 * Shared mapper from a placement config to its provider type, used to list the providers that have
 * running loads.
 */
package unnamed;

final class PlacementTypeExtractor implements Mapper {

    static final Mapper PLACEMENT_TYPE = new PlacementTypeExtractor();

    private PlacementTypeExtractor() {
    }

    @Override
    public final Object map(Object obj) {
        return ((PlacementConfig) obj).providerType;
    }
}
