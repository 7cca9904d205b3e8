package unnamed;

/**
 * Maps a placement to its space name. Any argument that is not an AdSpace throws
 * ClassCastException.
 */
final class SpaceNameExtractor implements Mapper {
    static final Mapper INSTANCE = new SpaceNameExtractor();

    private SpaceNameExtractor() {
    }

    @Override
    public Object map(Object arg) {
        return ((AdSpace) arg).spaceName;
    }
}
